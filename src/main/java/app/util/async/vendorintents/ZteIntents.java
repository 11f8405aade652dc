/*
 * Holds two arrays, each with one explicit intent in the same package. The intents array names a
 * clear-app settings activity, and secondaryIntents names an autorun manager.
 */
package app.util.async.vendorintents;

import android.content.Intent;

import app.misc.Utils;

public class ZteIntents {
    public static final Intent[] intents = new Intent[]{
            Utils.withComponent("com.zte.heartyservice",
                    "com.zte.heartyservice.setting.ClearAppSettingsActivity",
                    new Intent())
    };
    public static final Intent[] secondaryIntents = new Intent[]{
            Utils.withComponent("com.zte.heartyservice",
                    "com.zte.heartyservice.autorun.AppAutoRunManager",
                    new Intent())
    };
}
