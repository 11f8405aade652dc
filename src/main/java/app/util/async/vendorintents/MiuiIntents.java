/*
 * Holds two arrays. The intents array has one explicit component, and secondaryIntents has an
 * implicit autostart action followed by an explicit autostart activity in another package.
 */
package app.util.async.vendorintents;

import android.content.Intent;

import app.misc.Utils;

public class MiuiIntents {
    public static final Intent[] intents = new Intent[]{
            Utils.withComponent("com.miui.powerkeeper",
                    "com.miui.powerkeeper.ui.HiddenAppsConfigActivity",
                    new Intent())
    };
    public static final Intent[] secondaryIntents = new Intent[]{
            new Intent().setAction("miui.intent.action.OP_AUTO_START"),
            Utils.withComponent("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity",
                    new Intent())
    };
}
