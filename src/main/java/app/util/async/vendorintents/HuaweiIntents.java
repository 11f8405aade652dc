/*
 * Holds two arrays of candidate intents for one package. Both arrays combine explicit component
 * intents with implicit action intents.
 */
package app.util.async.vendorintents;

import android.content.Intent;

import app.misc.Utils;

public class HuaweiIntents {
    /**
     * An implicit action comes first, then an explicit component for a protect activity.
     */
    public static final Intent[] intents = new Intent[]{
            new Intent().setAction("huawei.intent.action.HSM_PROTECTED_APPS"),
            Utils.withComponent("com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.process.ProtectActivity",
                    new Intent())
    };
    /**
     * The first three entries are explicit components in the same package, each a different
     * startup-related activity class. The last entry is an implicit action with no component set.
     */
    public static final Intent[] secondaryIntents = new Intent[]{
            Utils.withComponent("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
                    new Intent()),
            Utils.withComponent("com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.bootstart.BootStartActivity",
                    new Intent()),
            Utils.withComponent("com.huawei.systemmanager",
                    "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity",
                    new Intent()),
            new Intent().setAction("huawei.intent.action.HSM_BOOTAPP_MANAGER")
    };
}
