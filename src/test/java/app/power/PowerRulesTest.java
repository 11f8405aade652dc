/*
 * Checks PowerResultHandler, which counts successes per action kind under pmCountNR and lcCountNR
 * and toasts failures. Also checks AccessibilityCheckTask, which turns the settings, the pm
 * command log that TestHost keeps under DEVICE_DIR and the connected service into a result code.
 * Kind 1 runs the power dialog and kind 2 the lock screen, as the global actions the service
 * performs show.
 */
package app.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.belvifen.utils.powermenu.root.R;
import com.belvifen.utils.powermenu.root.TestHost;
import com.belvifen.utils.powermenu.root.svc.PowerMenuAccService;
import com.belvifen.utils.powermenu.root.svc.PowerMenuAccServiceTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import app.hct.AppUtils;

/** The accessibility route of root mode: enabling the service through root, and its result codes. */
@RunWith(RobolectricTestRunner.class)
public class PowerRulesTest {
    /**
     * A service that is already enabled, used to check that the list is appended to rather than
     * replaced, and that its presence alone does not count as this app's service being on.
     */
    private static final String OTHER = "com.example.reader/com.example.reader.ReaderService";
    private Context context;
    private ContentResolver resolver;
    private String component;

    @Before
    public void setUp() throws Exception {
        context = TestHost.start();
        AppUtils.initAfterConsent(context);
        resolver = context.getContentResolver();
        // The package/class form in which ENABLED_ACCESSIBILITY_SERVICES stores each entry.
        component = context.getPackageName() + "/" + PowerMenuAccService.class.getName();
    }

    @Test
    public void resultFeedback() {
        // Code 0 increments only the counter for its own kind and shows no toast.
        new PowerResultHandler(context, 1).onResult(0);
        new PowerResultHandler(context, 2).onResult(0);
        assertEquals(1, TestHost.prefs().getInt("pmCountNR", 0));
        assertEquals(1, TestHost.prefs().getInt("lcCountNR", 0));
        assertNull(ShadowToast.getTextOfLatestToast());

        new PowerResultHandler(context, 1).onResult(-4);
        assertEquals(context.getString(R.string.bv), ShadowToast.getTextOfLatestToast());
        new PowerResultHandler(context, 1).onResult(-3);
        assertEquals(context.getString(R.string.by), ShadowToast.getTextOfLatestToast());
        // Ending on by after -4 then -5 shows that -5 toasts by itself; otherwise bv from -4 would
        // still be the latest toast.
        new PowerResultHandler(context, 1).onResult(-4);
        new PowerResultHandler(context, 1).onResult(-5);
        assertEquals(context.getString(R.string.by), ShadowToast.getTextOfLatestToast());
        new PowerResultHandler(context, 1).onResult(-999);
        // Five failing calls leave four toasts, so one of those codes shows none, and no failure
        // changes the success counter.
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals(1, TestHost.prefs().getInt("pmCountNR", 0));
    }

    @Test
    public void rootEnablesTheServiceBesideOthers() throws Exception {
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, OTHER);
        PowerMenuAccService service = PowerMenuAccServiceTest.connect();
        // Afterwards the service string holds ":" plus this component after the existing entry,
        // and the master switch is 1. The grant of WRITE_SECURE_SETTINGS is recorded once in
        // pm.log before the lock-screen action runs.
        assertEquals(0, new AccessibilityCheckTask(2, context).call());
        assertEquals(OTHER + ":" + component, Settings.Secure.getString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES));
        assertEquals(1, Settings.Secure.getInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0));
        assertEquals("grant " + context.getPackageName() + " android.permission.WRITE_SECURE_SETTINGS\n",
                new String(Files.readAllBytes(new File(TestHost.DEVICE_DIR, "pm.log").toPath()), StandardCharsets.UTF_8));
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN),
                shadowOf(service).getGlobalActionsPerformed());
        // An unhandled kind such as 3 comes back as -999.
        assertEquals(-999, new AccessibilityCheckTask(3, context).call());
    }

    @Test
    public void rootRefusesToGrant() throws Exception {
        // A directory at the log path makes the grant step fail, so the task returns -4 and leaves
        // both settings untouched.
        assertTrue(new File(TestHost.DEVICE_DIR, "pm.log").mkdir());
        PowerMenuAccServiceTest.connect();
        assertEquals(-4, new AccessibilityCheckTask(1, context).call());
        assertNull(Settings.Secure.getString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES));
        assertFalse(AppUtils.isAccessibilityEnabled(context));
    }

    @Test
    public void waitsFiveSecondsForTheService() throws Exception {
        // With accessibility on but this component not listed, the task ends at once with -3 and
        // never calls pm.
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, OTHER);
        long start = System.currentTimeMillis();
        assertEquals(-3, new AccessibilityCheckTask(1, context).call());
        assertTrue(System.currentTimeMillis() - start < 5000);
        assertFalse(new File(TestHost.DEVICE_DIR, "pm.log").exists());

        // Once the component is listed but the service is not connected, the task polls for at
        // least five seconds before giving up with -3.
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, component);
        start = System.currentTimeMillis();
        assertEquals(-3, new AccessibilityCheckTask(1, context).call());
        assertTrue(System.currentTimeMillis() - start >= 5000);

        // The action runs away from the test thread, so connecting the service a second later,
        // within the wait, still lets the power dialog run and be counted exactly once.
        AppUtils.runAccessibilityAction(1, context);
        Thread.sleep(1000);
        PowerMenuAccService service = PowerMenuAccServiceTest.connect();
        TestHost.waitFor(() -> TestHost.prefs().getInt("pmCountNR", 0) == 1, 6000);
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG),
                shadowOf(service).getGlobalActionsPerformed());
        assertEquals(1, TestHost.prefs().getInt("pmCountNR", 0));
    }
}
