/*
 * Holds two arrays of candidate intents spread over several related packages. The intents array
 * targets battery screens, and secondaryIntents targets autorun, app-management and dashboard
 * screens.
 */
package app.util.async.vendorintents;

import android.content.Intent;

import app.misc.Utils;

public class SamsungIntents {
    /**
     * An implicit action comes first. The next two entries share one package but use two different
     * class paths for BatteryActivity. The last two entries use that same class path in two other
     * packages.
     */
    public static final Intent[] intents = new Intent[]{
            new Intent().setAction("com.samsung.android.sm.ACTION_BATTERY"),
            Utils.withComponent("com.samsung.android.lool",
                    "com.samsung.android.sm.battery.ui.BatteryActivity",
                    new Intent()),
            Utils.withComponent("com.samsung.android.lool",
                    "com.samsung.android.sm.ui.battery.BatteryActivity",
                    new Intent()),
            Utils.withComponent("com.samsung.android.sm_cn",
                    "com.samsung.android.sm.ui.battery.BatteryActivity",
                    new Intent()),
            Utils.withComponent("com.samsung.android.sm",
                    "com.samsung.android.sm.ui.battery.BatteryActivity",
                    new Intent())
    };
    /**
     * The eight entries are two groups of four, one per package. Both groups list the same four
     * activity class names in the same order, so a class path changed in one group has a matching
     * entry in the other.
     */
    public static final Intent[] secondaryIntents = new Intent[]{
            Utils.withComponent("com.samsung.android.sm",
                    "com.samsung.android.sm.ui.ram.AutoRunActivity",
                    new Intent()),
            Utils.withComponent("com.samsung.android.sm",
                    "com.samsung.android.sm.ui.appmanagement.AppManagementActivity",
                    new Intent()),
            Utils.withComponent("com.samsung.android.sm",
                    "com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity",
                    new Intent()),
            Utils.withComponent("com.samsung.android.sm",
                    "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity",
                    new Intent()),
            Utils.withComponent("com.samsung.android.sm_cn",
                    "com.samsung.android.sm.ui.ram.AutoRunActivity",
                    new Intent()),
            Utils.withComponent("com.samsung.android.sm_cn",
                    "com.samsung.android.sm.ui.appmanagement.AppManagementActivity",
                    new Intent()),
            Utils.withComponent("com.samsung.android.sm_cn",
                    "com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity",
                    new Intent()),
            Utils.withComponent("com.samsung.android.sm_cn",
                    "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity",
                    new Intent())
    };
}
