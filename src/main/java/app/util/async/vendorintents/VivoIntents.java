/*
 * Holds two arrays of explicit intents. The intents array names two components in two packages.
 */
package app.util.async.vendorintents;

import android.content.Intent;

import app.misc.Utils;

public class VivoIntents {
    public static final Intent[] intents = new Intent[]{
            Utils.withComponent("com.iqoo.secure",
                    "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity",
                    new Intent()),
            Utils.withComponent("com.vivo.abe",
                    "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity",
                    new Intent())
    };
    /**
     * The first two entries share one package. The third uses a different package whose activity
     * class name parallels the first entry.
     */
    public static final Intent[] secondaryIntents = new Intent[]{
            Utils.withComponent("com.iqoo.secure",
                    "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager",
                    new Intent()),
            Utils.withComponent("com.iqoo.secure",
                    "com.iqoo.secure.safeguard.PurviewTabActivity",
                    new Intent()),
            Utils.withComponent("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.BgStartUpManagerActivity",
                    new Intent())
    };
}
