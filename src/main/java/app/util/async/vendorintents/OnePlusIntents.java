/*
 * Holds one explicit intent, built by Utils.withComponent, naming a chain-launch app list activity
 * in one package.
 */
package app.util.async.vendorintents;

import android.content.Intent;

import app.misc.Utils;

public class OnePlusIntents {
    public static final Intent[] intents = new Intent[]{
            Utils.withComponent("com.oneplus.security",
                    "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity",
                    new Intent())
    };
}
