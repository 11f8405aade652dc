/*
 * Holds two settings intents: one built from the platform's ignore-battery-optimization action,
 * and one explicit component in the stock settings package.
 */
package app.util.async.vendorintents;

import android.content.Intent;

import app.misc.Utils;

public class AospBatteryIntents {
    public static final Intent[] intents = new Intent[]{
            new Intent().setAction(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS),
            Utils.withComponent("com.android.settings",
                    "com.android.settings.Settings$HighPowerApplicationsActivity",
                    new Intent())
    };
}
