/*
 * Holds two arrays, intents and secondaryIntents, each with one explicit intent. Both name the
 * same package and activity, but each is built by its own Utils.withComponent call.
 */
package app.util.async.vendorintents;

import android.content.Intent;

import app.misc.Utils;

public class PrSecurityIntents {
    public static final Intent[] intents = new Intent[]{
            Utils.withComponent("com.pr.scuritycenter",
                    "com.pr.scuritycenter.MainActivity",
                    new Intent())
    };
    public static final Intent[] secondaryIntents = new Intent[]{
            Utils.withComponent("com.pr.scuritycenter",
                    "com.pr.scuritycenter.MainActivity",
                    new Intent())
    };
}
