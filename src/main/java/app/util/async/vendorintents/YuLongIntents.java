/*
 * Holds three explicit intents, each in a different package, built through Utils.withComponent.
 * Together they name a tab main screen, an autorun list and a speedup activity.
 */
package app.util.async.vendorintents;

import android.content.Intent;

import app.misc.Utils;

public class YuLongIntents {
    public static final Intent[] intents = new Intent[]{
            Utils.withComponent("com.yulong.android.security",
                    "com.yulong.android.seccenter.tabbarmain",
                    new Intent()),
            Utils.withComponent("com.yulong.android.coolsafe",
                    "com.yulong.android.coolsafe.ui.activity.autorun.AutoRunListActivity",
                    new Intent()),
            Utils.withComponent("com.yulong.android.softmanager",
                    "com.yulong.android.softmanager.SpeedupActivity",
                    new Intent())
    };
}
