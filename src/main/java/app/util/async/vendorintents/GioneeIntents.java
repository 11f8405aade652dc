/*
 * Holds one explicit intent, built by Utils.withComponent, naming a main activity in one package.
 */
package app.util.async.vendorintents;

import android.content.Intent;

import app.misc.Utils;

public class GioneeIntents {
    public static final Intent[] intents = new Intent[]{
            Utils.withComponent("com.gionee.softmanager",
                    "com.gionee.softmanager.MainActivity",
                    new Intent())
    };
}
