/*
 * Holds two arrays with the same layout: an explicit component in one package first, then an
 * implicit action. The intents array targets a battery manager, and secondaryIntents targets a
 * boot-optimize screen.
 */
package app.util.async.vendorintents;

import android.content.Intent;

import app.misc.Utils;

public class TinnoIntents {
    public static final Intent[] intents = new Intent[]{
            Utils.withComponent("com.ape.myseneschal",
                    "com.ape.batterymanager.PowerActivityMain",
                    new Intent()),
            new Intent().setAction("com.ape.batterymanager.ACTION_MAIN")
    };
    public static final Intent[] secondaryIntents = new Intent[]{
            Utils.withComponent("com.ape.myseneschal",
                    "com.ape.bootoptimize.AutoStartActivity",
                    new Intent()),
            new Intent().setAction("com.tinno.bootoptimize.ACTIONMAIN")
    };
}
