/*
 * Holds one explicit intent, built by Utils.withComponent, for a power-saving exception activity
 * in one package.
 */
package app.util.async.vendorintents;

import android.content.Intent;

import app.misc.Utils;

public class EvenwellIntents {
    public static final Intent[] intents = new Intent[]{
            Utils.withComponent("com.evenwell.powersaving.g3",
                    "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity",
                    new Intent())
    };
}
