/*
 * Launches MainActivity, LockScreenActivity and VolumeControllerActivity and checks that each
 * finishes at once. Before finishing, each starts the terms screen or the setup wizard, runs a
 * global accessibility action, or sends a root key press. The TOS and Mode preferences choose the
 * route and EventID names the root event device. SDK_INT decides whether root on the power menu
 * writes the key press or enables the service through pm. Root work runs in the background with
 * TileFlags.running set, and awaitRootResult polls until it clears.
 */
package com.belvifen.utils.powermenu.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.belvifen.utils.powermenu.root.svc.PowerMenuAccService;
import com.belvifen.utils.powermenu.root.svc.PowerMenuAccServiceTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import app.hct.AppUtils;
import app.state.TileFlags;

/** Jobs 1-3: the power menu, lock screen and volume panel screens as the launcher starts them. */
@RunWith(RobolectricTestRunner.class)
public class ActionActivitiesTest {
    /**
     * The event log that TestHost records for one press on the registered device.
     */
    private static final String KEY_PRESS = "1 116 1\n0 0 0\n1 116 0\n0 0 0\n";
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = TestHost.start();
    }


    /**
     * Every screen must be finishing once setup returns, whatever route it took.
     */
    private static Activity launch(Class<? extends Activity> screen, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        assertTrue(activity.isFinishing());
        return activity;
    }

    /**
     * In a state that is not ready, launching MainActivity must toast the given string and open
     * the setup wizard.
     */
    private void assertWizardAfter(int toast) {
        Intent next = shadowOf(launch(MainActivity.class, null)).getNextStartedActivity();
        assertEquals(SetupWizardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(context.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits up to ten seconds and then asserts, so a timeout fails the test instead of passing
     * unnoticed.
     */
    private static void awaitRootResult() throws InterruptedException {
        TestHost.waitFor(() -> !TileFlags.running.get(), 10000);
        assertFalse(TileFlags.running.get());
    }

    private static int count(String key) {
        return TestHost.prefs().getInt(key, 0);
    }

    /**
     * Uses commit so the values are written before the next launch reads them.
     */
    private static void accepted(int mode) {
        TestHost.prefs().edit().putBoolean("TOS", true).putInt("Mode", mode).commit();
    }

    @Test
    public void powerMenuGates() {
        // Without TOS the terms screen opens with Referer 1; the volume panel passes 2.
        Intent next = shadowOf(launch(MainActivity.class, null)).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("Referer", 0));

        // TOS alone, with no Mode saved, ends in the wizard with gt.
        TestHost.prefs().edit().putBoolean("TOS", true).commit();
        assertWizardAfter(R.string.gt);
    }

    @Test
    public void powerMenuNonRootRunsTheService() {
        accepted(1);
        PowerMenuAccService service = PowerMenuAccServiceTest.connect();
        launch(MainActivity.class, null);
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG),
                shadowOf(service).getGlobalActionsPerformed());
        assertEquals(1, count("pmCountNR"));
    }

    @Test
    public void powerMenuRootHoldsThePowerKey() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        accepted(0);
        TestHost.prefs().edit().putString("EventID", "2").commit();
        TestHost.device(2, "qpnp_pon", "0074");
        long start = System.currentTimeMillis();
        launch(MainActivity.class, null);
        // running is set as soon as launch returns and is cleared when the su work ends, at least
        // three seconds later.
        assertTrue(TileFlags.running.get());
        awaitRootResult();
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertEquals(KEY_PRESS, TestHost.eventLog(2));
        assertEquals(1, count("pmCountR"));
        // A root success counts only under pmCountR.
        assertEquals(0, count("pmCountNR"));
    }

    @Test
    public void powerMenuRootOnNewSdkEnablesTheServiceThroughRoot() throws Exception {
        // When SDK_INT is not lowered to 30, root mode grants WRITE_SECURE_SETTINGS through pm and
        // enables the service instead of pressing the key. Once the service connects, the action
        // runs and counts under pmCountNR, and the event log stays empty.
        accepted(0);
        launch(MainActivity.class, null);
        TestHost.waitFor(() -> AppUtils.isServiceEnabled(context, PowerMenuAccService.class), 10000);
        assertTrue(AppUtils.isAccessibilityEnabled(context));
        assertEquals("grant " + context.getPackageName() + " android.permission.WRITE_SECURE_SETTINGS\n",
                new String(Files.readAllBytes(new File(TestHost.DEVICE_DIR, "pm.log").toPath()), StandardCharsets.UTF_8));
        PowerMenuAccService service = PowerMenuAccServiceTest.connect();
        TestHost.waitFor(() -> count("pmCountNR") == 1, 10000);
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG),
                shadowOf(service).getGlobalActionsPerformed());
        assertEquals("", TestHost.eventLog(2));
    }

    @Test
    public void powerMenuFailureToasts() throws Exception {
        accepted(1);
        // Mode 1 with the service missing toasts gr, and with the service enabled but not
        // connected it toasts gs.
        assertWizardAfter(R.string.gr);

        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                context.getPackageName() + "/" + PowerMenuAccService.class.getName());
        assertWizardAfter(R.string.gs);

        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        accepted(0);
        assertWizardAfter(R.string.gt);

        // EventID "5" names no registered device, so the su work fails with bv and nothing is
        // counted.
        TestHost.prefs().edit().putString("EventID", "5").commit();
        launch(MainActivity.class, null);
        awaitRootResult();
        assertEquals(context.getString(R.string.bv), ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("pmCountR"));
    }

    @Test
    public void lockScreenShortcutAndAction() throws Exception {
        // A shortcut request returns RESULT_OK with a result intent and starts nothing, even
        // before TOS is accepted.
        Activity activity = launch(LockScreenActivity.class, new Intent(Intent.ACTION_CREATE_SHORTCUT));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(shadowOf(activity).getResultIntent());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());

        accepted(1);
        PowerMenuAccService service = PowerMenuAccServiceTest.connect();
        launch(LockScreenActivity.class, null);
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN),
                shadowOf(service).getGlobalActionsPerformed());
        assertEquals(1, count("lcCountNR"));

        // On SDK 30, root writes the same key press for the lock screen and counts under lcCountR.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        accepted(0);
        TestHost.prefs().edit().putString("EventID", "2").commit();
        TestHost.device(2, "qpnp_pon", "0074");
        launch(LockScreenActivity.class, null);
        awaitRootResult();
        assertEquals(KEY_PRESS, TestHost.eventLog(2));
        assertEquals(1, count("lcCountR"));
    }

    @Test
    public void volumePanel() {
        Activity activity = launch(VolumeControllerActivity.class, new Intent(Intent.ACTION_CREATE_SHORTCUT));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Without TOS the volume panel opens the terms screen with Referer 2 and counts nothing.
        Intent next = shadowOf(launch(VolumeControllerActivity.class, null)).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("Referer", 0));
        assertEquals(0, count("vpCount"));

        TestHost.prefs().edit().putBoolean("TOS", true).commit();
        // With TOS accepted the screen starts nothing, and both launches count, giving vpCount 2.
        assertNull(shadowOf(launch(VolumeControllerActivity.class, null)).getNextStartedActivity());
        launch(VolumeControllerActivity.class, null);
        assertEquals(2, count("vpCount"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
