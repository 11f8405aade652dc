/*
 * Holds one explicit intent, built by Utils.withComponent, for a landing-page activity inside one
 * package.
 */
package app.util.async.vendorintents;

import android.content.Intent;

import app.misc.Utils;

public class HtcIntents {
    public static final Intent[] intents = new Intent[]{
            Utils.withComponent("com.htc.pitroad",
                    "com.htc.pitroad.landingpage.activity.LandingPageActivity",
                    new Intent())
    };
}
