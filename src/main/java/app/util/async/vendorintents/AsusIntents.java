/*
 * Holds one explicit intent, built by Utils.withComponent, naming a main activity in one package.
 */
package app.util.async.vendorintents;

import android.content.Intent;

import app.misc.Utils;

public class AsusIntents {
    public static final Intent[] intents = new Intent[]{
            Utils.withComponent("com.asus.mobilemanager",
                    "com.asus.mobilemanager.MainActivity",
                    new Intent())
    };
}
