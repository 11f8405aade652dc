/*
 * Holds two explicit intents in two different packages. The second class name contains the dollar
 * sign Java uses for a nested class.
 */
package app.util.async.vendorintents;

import android.content.Intent;

import app.misc.Utils;

public class LenovoIntents {
    public static final Intent[] intents = new Intent[]{
            Utils.withComponent("com.lenovo.security",
                    "com.lenovo.security.purebackground.PureBackgroundActivity",
                    new Intent()),
            Utils.withComponent("com.lenovo.powersetting",
                    "com.lenovo.powersetting.ui.Settings$HighPowerApplicationsActivity",
                    new Intent())
    };
}
