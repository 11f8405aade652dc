/*
 * Builds its single explicit intent in a static initializer. The intents field is assigned exactly
 * once, when the class is first initialized.
 */
package app.util.async.vendorintents;

import android.content.ComponentName;
import android.content.Intent;

import app.misc.Utils;

public class LetvIntents {

    public static final Intent[] intents;

    static {
        // Built but not kept
        new Intent().setComponent(new ComponentName
                ("com.letv.android.letvsafe", "com.letv.android.letvsafe.BackgroundAppManageActivity"));

        // This is the only assignment the final field gets, and it holds one autoboot-manage
        // component.
        intents = new Intent[]{
                Utils.withComponent("com.letv.android.letvsafe",
                        "com.letv.android.letvsafe.AutobootManageActivity",
                        new Intent())
        };
    }
}
