/*
 * Holds one explicit intent. The activity's class path begins differently from the package name
 * that hosts it.
 */
package app.util.async.vendorintents;

import android.content.Intent;

import app.misc.Utils;

public class TranssionIntents {
    public static final Intent[] intents = new Intent[]{
            Utils.withComponent("com.transsion.phonemanager",
                    "com.itel.autobootmanager.activity.AutoBootMgrActivity",
                    new Intent())
    };
}
