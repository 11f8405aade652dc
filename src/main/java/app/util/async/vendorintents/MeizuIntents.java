/*
 * Holds two arrays of candidate intents for one package. Both mix implicit actions with explicit
 * components.
 */
package app.util.async.vendorintents;

import android.content.Intent;

import app.misc.Utils;

public class MeizuIntents {
    /**
     * An implicit action comes first, followed by three explicit components in the same package
     * covering power and cleaner screens.
     */
    public static final Intent[] intents = new Intent[]{
            new Intent().setAction("com.meizu.power.PowerAppKilledNotification"),
            Utils.withComponent("com.meizu.safe",
                    "com.meizu.safe.powerui.PowerAppPermissionActivity",
                    new Intent()),
            Utils.withComponent("com.meizu.safe",
                    "com.meizu.safe.powerui.AppPowerManagerActivity",
                    new Intent()),
            Utils.withComponent("com.meizu.safe",
                    "com.meizu.safe.cleaner.RubbishCleanMainActivity",
                    new Intent())
    };
    /**
     * The first entry is an implicit action that carries a packageName string extra. The other two
     * entries are explicit permission-related components.
     */
    public static final Intent[] secondaryIntents = new Intent[]{
            new Intent().setAction("com.meizu.safe.security.SHOW_APPSEC").putExtra
                    ("packageName", "com.example.utils.powermenu.root"),
            Utils.withComponent("com.meizu.safe",
                    "com.meizu.safe.permission.SmartBGActivity",
                    new Intent()),
            Utils.withComponent("com.meizu.safe",
                    "com.meizu.safe.permission.PermissionMainActivity",
                    new Intent())
    };
}
