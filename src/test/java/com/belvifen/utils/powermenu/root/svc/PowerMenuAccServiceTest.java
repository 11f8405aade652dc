/*
 * Robolectric tests for PowerMenuAccService. onServiceConnected publishes the service in the
 * static instance field, and unbind and destroy clear it. showPowerMenu and lockScreen return 0
 * when the system performs the global action and -1 when it refuses. lockScreen returns -2 when
 * SDK_INT is 27. RefusingSystem replaces the accessibility-service shadow for one test so every
 * global action reports failure.
 */
package com.belvifen.utils.powermenu.root.svc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.os.Build;

import com.belvifen.utils.powermenu.root.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Job 8: the accessibility service as the host binds it. */
@RunWith(RobolectricTestRunner.class)
public class PowerMenuAccServiceTest {

    /** A system that refuses every global action. */
    @Implements(AccessibilityService.class)
    public static class RefusingSystem extends ShadowAccessibilityService {
        @Implementation
        @Override
        protected boolean performGlobalAction(int action) {
            // False for every action makes both calls return -1.
            return false;
        }
    }

    /** The service as the host binds and connects it. */
    public static PowerMenuAccService connect() {
        PowerMenuAccService service = Robolectric.setupService(PowerMenuAccService.class);
        // setupService creates the service, and onServiceConnected then publishes it in instance,
        // as a connected binding would.
        service.onServiceConnected();
        return service;
    }

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }


    @Test
    public void performsBothActionsWhileConnected() {
        ServiceController<PowerMenuAccService> controller = Robolectric.buildService(PowerMenuAccService.class).create();
        PowerMenuAccService service = controller.get();
        // create() alone leaves instance null; only onServiceConnected sets it.
        assertNull(PowerMenuAccService.instance);
        service.onServiceConnected();
        assertSame(service, PowerMenuAccService.instance);
        assertEquals(0, service.showPowerMenu());
        assertEquals(0, service.lockScreen());
        // The shadow records global actions in order: the power dialog from showPowerMenu, then
        // the lock screen from lockScreen.
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG, AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN),
                shadowOf(service).getGlobalActionsPerformed());

        // Unbinding clears instance. Connecting again and destroying must clear it too, so both
        // paths reset it.
        controller.unbind();
        assertNull(PowerMenuAccService.instance);
        service.onServiceConnected();
        controller.destroy();
        assertNull(PowerMenuAccService.instance);
    }

    @Test
    @Config(shadows = RefusingSystem.class)
    public void refusedAndTooOld() {
        PowerMenuAccService service = Robolectric.setupService(PowerMenuAccService.class);
        assertEquals(-1, service.showPowerMenu());
        assertEquals(-1, service.lockScreen());
        // With SDK_INT at 27 lockScreen gives -2 while showPowerMenu still gives -1.
        // TestHost.start() restores SDK_INT for the next test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        assertEquals(-2, service.lockScreen());
        assertEquals(-1, service.showPowerMenu());
    }
}
