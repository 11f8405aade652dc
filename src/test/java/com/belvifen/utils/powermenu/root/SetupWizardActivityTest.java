/*
 * Robolectric tests for the setup wizard, a pager of four pages found through the fragment tags
 * "f0" to "f3". Page 1 lists two modes, page 2 is a RootSetupFragment that checks the chosen mode,
 * and page 3's R.id.cx leaves the wizard. Every page move is followed by 1100 ms of looper time so
 * the page change finishes before the next step. Root mode probes the input-device files phone()
 * writes into TestHost.DEVICE_DIR, then stores Mode, EventID and ProfileID, and it can upload a
 * report into BUCKET_DIR. Non-root mode follows the state of PowerMenuAccService.
 */
package com.belvifen.utils.powermenu.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvifen.utils.powermenu.root.svc.PowerMenuAccService;
import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.autostart.dialog.AutoStartDialogFragment;
import app.layout.ResultViewBinding;
import app.root.setup.RootSetupFragment;

/**
 * Fixes the screen at 411x891 dp for every test here, so lookups that depend on layout, such as
 * findViewHolderForAdapterPosition, see the same layout each run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SetupWizardActivityTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = TestHost.start();
    }

    /**
     * requireView throws if the page's fragment has no view yet, so only pages the pager has
     * already built can be queried.
     */
    private static View view(SetupWizardActivity wizard, int page, int id) {
        return wizard.getSupportFragmentManager().findFragmentByTag("f" + page).requireView().findViewById(id);
    }

    /**
     * 1100 ms of looper time lets the page move started by the click finish before the caller goes
     * on.
     */
    private static void tap(SetupWizardActivity wizard, int page, int id) {
        view(wizard, page, id).performClick();
        TestHost.idle(1100);
    }

    private static ResultViewBinding setupPage(SetupWizardActivity wizard) {
        // Page 2 is cast to RootSetupFragment; its binding holds the status and result texts and
        // the action, back, previous and confirm buttons.
        return ((RootSetupFragment) wizard.getSupportFragmentManager().findFragmentByTag("f2")).binding;
    }

    private static RecyclerView.ViewHolder option(SetupWizardActivity wizard, int position) {
        // R.id.kb is the mode list on page 1. The result is null for a row that has not been laid
        // out.
        return ((RecyclerView) view(wizard, 1, R.id.kb)).findViewHolderForAdapterPosition(position);
    }

    private static void phone() throws Exception {
        // Three input devices, event0 to event2, each with its own name and KEY line. The probe is
        // expected to pick event2, as the stored EventID "2" and the report's "AutoDetect: event2"
        // show.
        TestHost.device(0, "touchscreen", "014a");
        TestHost.device(1, "gpio-keys", "0072  0073");
        TestHost.device(2, "qpnp_pon", "0072  0074");
    }

    private static List<File> uploads() throws Exception {
        // A missing folder means nothing was uploaded; Files.walk would throw on it.
        if (!TestHost.BUCKET_DIR.exists()) {
            return java.util.Collections.emptyList();
        }
        // Files.walk keeps directories open until its stream is closed, hence try-with-resources.
        // Only regular files count as uploads.
        try (Stream<java.nio.file.Path> paths = Files.walk(TestHost.BUCKET_DIR.toPath())) {
            return paths.map(java.nio.file.Path::toFile).filter(File::isFile).collect(Collectors.toList());
        }
    }

    @Test
    public void pagesMoveByTheButtonsOneAnimationAtATimeAndBackLeavesFromTheFirst() {
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class).setup().get();
        wizard.onOptionSelected(null, 0, -1, null, -1, false); // Back on the first page moves nowhere
        // Two clicks with no idling in between must move the pager by one page only: the second
        // click lands while the first move is still running.
        view(wizard, 0, R.id.cx).performClick();
        view(wizard, 0, R.id.cx).performClick();
        TestHost.idle(1100);
        assertEquals(1, wizard.binding.pager.getCurrentItem());

        // Exactly two modes are listed. Position 0 (R.string.gb) starts checked, and selectedMode
        // reads 0 once the page shows, after start() had set it to -1.
        assertEquals(2, ((RecyclerView) view(wizard, 1, R.id.kb)).getAdapter().getItemCount());
        RadioButton root = option(wizard, 0).itemView.findViewById(R.id.k1);
        RadioButton nonRoot = option(wizard, 1).itemView.findViewById(R.id.k1);
        assertEquals(context.getString(R.string.gb), root.getText().toString());
        assertTrue(root.isEnabled() && root.isChecked());
        assertEquals(context.getString(R.string.g7), nonRoot.getText().toString());
        assertFalse(nonRoot.isChecked());
        assertEquals(0, SetupWizardActivity.selectedMode);

        // R.id.cy on page 1 goes back to page 0.
        tap(wizard, 1, R.id.cy);
        assertEquals(0, wizard.binding.pager.getCurrentItem());
        tap(wizard, 0, R.id.cx);
        assertEquals(1, wizard.binding.pager.getCurrentItem());
        // Back from page 1 returns to page 0. A second Back on page 0 finishes the wizard without
        // starting anything.
        wizard.onBackPressed();
        TestHost.idle(1100);
        assertEquals(0, wizard.binding.pager.getCurrentItem());

        wizard.onBackPressed();
        assertTrue(wizard.isFinishing());
        assertNull(shadowOf(wizard).getNextStartedActivity());
    }

    @Test
    public void rootModeProbesThePowerKeyDeviceAndContinueStoresTheSetup() throws Exception {
        phone();
        // "HCT" is preset to true. The last test shows the upload happens while it is unset, and
        // that the flag is set afterwards.
        TestHost.prefs().edit().putBoolean("HCT", true).commit();
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class).setup().get();
        tap(wizard, 0, R.id.cx);
        tap(wizard, 1, R.id.cx);
        assertEquals(2, wizard.binding.pager.getCurrentItem());
        ResultViewBinding page = setupPage(wizard);
        // The probe's result arrives from another thread, so the main looper is pumped for up to
        // 15 seconds until Continue is enabled.
        TestHost.waitFor(page.confirmButton::isEnabled, 15000);
        assertTrue(page.confirmButton.isEnabled());
        assertEquals(context.getString(R.string.fn), page.statusText.getText().toString());
        assertEquals(context.getResources().getStringArray(R.array.result_messages)[0], page.resultText.getText().toString());

        page.confirmButton.performClick();
        TestHost.idle(1100);
        assertEquals(3, wizard.binding.pager.getCurrentItem());
        // Continue on the root result stores Mode 0, the string "2" for event2, and ProfileID 0.
        // It also writes EnhancedAccessibility as false, since the default read here is true.
        assertEquals(0, TestHost.prefs().getInt("Mode", -1));
        assertEquals("2", TestHost.prefs().getString("EventID", null));
        assertEquals(0, TestHost.prefs().getInt("ProfileID", -1));
        assertFalse(TestHost.prefs().getBoolean("EnhancedAccessibility", true));

        page.confirmButton.performClick(); // Continue again on the last page moves nowhere
        // Without the FromAppSettings extra, the finish page starts MainActivity with
        // FLAG_ACTIVITY_CLEAR_TOP and finishes.
        view(wizard, 3, R.id.cx).performClick();
        Intent next = shadowOf(wizard).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void nonRootModeFollowsTheServiceStateAndOpensTheBatteryDialog() throws Exception {
        // FromAppSettings true makes the finish page go to AppSettingsActivity instead. The
        // controller is kept so pause and resume can be driven later.
        ActivityController<SetupWizardActivity> controller = Robolectric.buildActivity(SetupWizardActivity.class,
                new Intent(context, SetupWizardActivity.class).putExtra("FromAppSettings", true)).setup();
        SetupWizardActivity wizard = controller.get();
        tap(wizard, 0, R.id.cx);
        // Tapping the second row sets selectedMode to 1 at once, before any page move.
        option(wizard, 1).itemView.performClick();
        assertEquals(1, SetupWizardActivity.selectedMode);
        tap(wizard, 1, R.id.cx);
        ResultViewBinding page = setupPage(wizard);

        // With the service off, the status is R.string.fw, the action button is shown and opens
        // accessibility settings, and Continue stays disabled.
        assertEquals(context.getString(R.string.fw), page.statusText.getText().toString());
        assertEquals(View.VISIBLE, page.actionButton.getVisibility());
        assertFalse(page.confirmButton.isEnabled());
        page.actionButton.performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(wizard).getNextStartedActivity().getAction());

        page.backButton.performClick();
        TestHost.idle(100);
        // Exactly one "BatteryInfo" fragment must exist after the back button is clicked.
        assertEquals(1, wizard.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "BatteryInfo".equals(f.getTag())).count());
        Fragment dialog = wizard.getSupportFragmentManager().findFragmentByTag("BatteryInfo");
        assertTrue(dialog instanceof AutoStartDialogFragment);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // R.id.co in the dialog removes the fragment.
        dialog.requireView().findViewById(R.id.co).performClick();
        TestHost.idle(100);
        assertNull(wizard.getSupportFragmentManager().findFragmentByTag("BatteryInfo"));

        // Enabling the service in secure settings alone gives status fv with a warning, and
        // Continue stays disabled until the service connects.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                context.getPackageName() + "/" + PowerMenuAccService.class.getName());
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        // The page re-reads the service state when the activity resumes, so pause and resume stand
        // for returning from settings.
        controller.pause().resume();
        assertEquals(context.getString(R.string.fv), page.statusText.getText().toString());
        assertEquals(View.VISIBLE, page.warningText.getVisibility());
        assertFalse(page.confirmButton.isEnabled());

        // onServiceConnected sets PowerMenuAccService.instance, which the page then reports as
        // connected with status fx and Continue enabled.
        ReflectionHelpers.callInstanceMethod(Robolectric.setupService(PowerMenuAccService.class), "onServiceConnected");
        controller.pause().resume();
        assertEquals(context.getString(R.string.fx), page.statusText.getText().toString());
        assertEquals(View.GONE, page.warningText.getVisibility());
        assertEquals(View.GONE, page.actionButton.getVisibility());
        assertTrue(page.confirmButton.isEnabled());
        page.confirmButton.performClick();
        TestHost.idle(1100);
        assertEquals(3, wizard.binding.pager.getCurrentItem());
        // Non-root Continue stores Mode 1 and writes no EventID or ProfileID key.
        assertEquals(1, TestHost.prefs().getInt("Mode", -1));
        assertFalse(TestHost.prefs().contains("EventID"));
        assertFalse(TestHost.prefs().contains("ProfileID"));

        view(wizard, 3, R.id.cx).performClick();
        Intent next = shadowOf(wizard).getNextStartedActivity();
        assertEquals(AppSettingsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void theProbeUploadsOneDeviceReportWhileHctIsUnset() throws Exception {
        // "HCT" is left unset here, so the first probe must upload a report.
        phone();
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class).setup().get();
        tap(wizard, 0, R.id.cx);
        tap(wizard, 1, R.id.cx);
        // "HCT" turns true once the report is uploaded. Waiting on it ensures the upload has
        // finished before the folder is read.
        TestHost.waitFor(() -> TestHost.prefs().getBoolean("HCT", false), 15000);
        assertTrue(TestHost.prefs().getBoolean("HCT", false));

        List<File> uploaded = uploads();
        assertEquals(1, uploaded.size());
        String bucket = FirebaseApp.getInstance().getOptions().getStorageBucket();
        assertEquals(new File(TestHost.BUCKET_DIR, bucket + "/reports"), uploaded.get(0).getParentFile());
        String report = new String(Files.readAllBytes(uploaded.get(0).toPath()), StandardCharsets.UTF_8);
        assertTrue(report, report.contains("AutoDetect: event2"));
        assertTrue(report, report.contains("ErrorLog : add device 1: /dev/input/event0"));
        assertTrue(report, report.contains("\"qpnp_pon\"") && report.contains("KEY (0001): 0072  0074"));
        // The file of the same name in the cache directory must be gone after the upload.
        assertFalse(new File(context.getCacheDir(), uploaded.get(0).getName()).exists());

        ResultViewBinding page = setupPage(wizard);
        String done = context.getString(R.string.fn);
        TestHost.waitFor(() -> done.equals(page.statusText.getText().toString()), 15000);
        page.previousButton.performClick();
        TestHost.idle(1100);
        // Previous returns the page to status gy. Continue from page 1 then runs the probe again.
        assertEquals(context.getString(R.string.gy), page.statusText.getText().toString());
        tap(wizard, 1, R.id.cx);
        TestHost.waitFor(() -> done.equals(page.statusText.getText().toString()), 15000);
        assertEquals(done, page.statusText.getText().toString());
        TestHost.idle(100);
        // With "HCT" now true, the second probe adds no upload, so the count stays at one.
        assertEquals(1, uploads().size());
    }
}
