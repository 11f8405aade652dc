/*
 * An accessibility service that, while connected, publishes itself in a static field so other code
 * can ask it for the power dialog or the lock screen. It reacts to no accessibility events; both
 * event callbacks are empty.
 */
package com.belvifen.utils.powermenu.root.svc;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

/**
 * Performs the power dialog and lock screen global actions. The results are 0 when done, -1 when
 * the system refuses the action and -2 when the SDK is too old for it.
 */
public class PowerMenuAccService extends AccessibilityService {
    /**
     * Set while the service is connected.
     */
    public static volatile PowerMenuAccService instance;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Set after super returns, so callers see the instance only once the service is connected.
        instance = this;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Cleared on unbind as well as on destroy, so callers stop seeing the service once the
        // system unbinds it.
        instance = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    public int showPowerMenu() {
        // The power dialog action needs Lollipop and the lock screen action needs Android P; older
        // SDKs get -2 without calling performGlobalAction.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return -2;
        }
        return performGlobalAction(GLOBAL_ACTION_POWER_DIALOG) ? 0 : -1;
    }

    public int lockScreen() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return -2;
        }
        return performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN) ? 0 : -1;
    }
}
