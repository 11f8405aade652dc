/*
 * Holds two static arrays of candidate intents. The intents array mixes explicit components with
 * an implicit action, and secondaryIntents has only explicit components spread over two packages.
 */
package app.util.async.vendorintents;

import android.content.Intent;

import app.misc.Utils;

public class ColorOsIntents {
    /**
     * The first two entries share a package and differ only in activity class. The third has no
     * component, so whatever handles that action decides where it leads.
     */
    public static final Intent[] intents = new Intent[]{
            Utils.withComponent("com.coloros.oppoguardelf",
                    "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity",
                    new Intent()),
            Utils.withComponent("com.coloros.oppoguardelf",
                    "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity",
                    new Intent()),
            new Intent().setAction("com.coloros.action.powermanager")
    };
    /**
     * The first three entries use one package, and the fourth uses another package with a parallel
     * startup class path.
     */
    public static final Intent[] secondaryIntents = new Intent[]{
            Utils.withComponent("com.coloros.safecenter",
                    "com.coloros.safecenter.permission.startup.StartupAppListActivity",
                    new Intent()),
            Utils.withComponent("com.coloros.safecenter",
                    "com.coloros.safecenter.startupapp.StartupAppListActivity",
                    new Intent()),
            Utils.withComponent("com.coloros.safecenter",
                    "com.coloros.privacypermissionsentry.PermissionTopActivity",
                    new Intent()),
            Utils.withComponent("com.oppo.safe",
                    "com.oppo.safe.permission.startup.StartupAppListActivity",
                    new Intent())
    };
}
