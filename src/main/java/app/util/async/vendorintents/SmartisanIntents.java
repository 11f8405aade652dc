/*
 * Holds one explicit intent, built by Utils.withComponent, naming an invoke-history activity in
 * one package.
 */
package app.util.async.vendorintents;

import android.content.Intent;

import app.misc.Utils;

public class SmartisanIntents {
    public static final Intent[] intents = new Intent[]{
            Utils.withComponent("com.smartisanos.security",
                    "com.smartisanos.security.invokeHistory.InvokeHistoryActivity",
                    new Intent())
    };
}
