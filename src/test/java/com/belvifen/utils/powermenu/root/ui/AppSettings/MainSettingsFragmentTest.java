/*
 * Opens AppSettingsActivity with TOS accepted and reads the main settings fragment's binding to
 * check what the overview shows. The use counters are summed per action, and the mode and
 * accessibility-status rows follow the stored Mode, EventID and ProfileID. A rate banner depends
 * on the use total, an installed store package and the stored RPS answer, and the setup button
 * hands over to the wizard. Some tests change preferences and then call resume() on the same
 * controller. Others build a new activity for every check, so each read starts fresh.
 */
package com.belvifen.utils.powermenu.root.ui.AppSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;

import com.belvifen.utils.powermenu.root.AppSettingsActivity;
import com.belvifen.utils.powermenu.root.AppSettingsActivityTest;
import com.belvifen.utils.powermenu.root.R;
import com.belvifen.utils.powermenu.root.SetupWizardActivity;
import com.belvifen.utils.powermenu.root.TestHost;
import com.belvifen.utils.powermenu.root.svc.PowerMenuAccService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.hct.AppUtils;
import app.menu.utils.power.core.databinding.MainSettingsBinding;

@RunWith(RobolectricTestRunner.class)
public class MainSettingsFragmentTest {
    /**
     * The store app whose installation the rate banner and the rate button both require.
     */
    private static final String STORE = "com.android.vending";
    private Context context;
    /**
     * Kept so that resume() can cycle the activity that overview() last built.
     */
    private ActivityController<AppSettingsActivity> controller;

    @Before
    public void setUp() throws Exception {
        context = TestHost.start();
        TestHost.prefs().edit().putBoolean("TOS", true).commit();
    }

    /**
     * Builds and sets up a new activity each call, so the fragment reads the preferences as they
     * are at that moment; it returns the screen shown first.
     */
    private MainSettingsFragment overview() {
        controller = Robolectric.buildActivity(AppSettingsActivity.class).setup();
        return (MainSettingsFragment) AppSettingsActivityTest.screen(controller.get());
    }

    /**
     * A pause and resume makes the fragment refresh its rows. TestHost.idle(100) then runs before
     * the views are read.
     */
    private void resume() {
        controller.pause().resume();
        TestHost.idle(100);
    }

    /**
     * Sets one counter for each action. The banner test relies on their sum, for example 20 + 20 +
     * 10 = 50.
     */
    private void uses(int pm, int vp, int lc) {
        TestHost.prefs().edit().putInt("pmCountNR", pm).putInt("vpCount", vp).putInt("lcCountR", lc).commit();
    }

    private void installStore() {
        PackageInfo store = new PackageInfo();
        store.packageName = STORE;
        shadowOf(context.getPackageManager()).installPackage(store);
    }

    private String count(int n) {
        return context.getString(R.string.ao, n);
    }

    @Test
    public void countsAreSummedPerActionAndFormatted() {
        // The expected totals are pm 12 + 8 = 20, vp 3 and lc 4 + 5 = 9. The overall total of 32
        // is below 50 and no store is installed, so the banner stays hidden.
        TestHost.prefs().edit().putInt("pmCountNR", 12).putInt("pmCountR", 8).putInt("vpCount", 3)
                .putInt("lcCountNR", 4).putInt("lcCountR", 5).commit();
        MainSettingsBinding b = overview().binding;
        assertEquals(count(20), b.pmCountText.getText().toString());
        assertEquals(count(3), b.vpCountText.getText().toString());
        assertEquals(count(9), b.lcCountText.getText().toString());
        assertEquals(View.VISIBLE, b.lcCountLabel.getVisibility());
        assertEquals(View.VISIBLE, b.lcCountText.getVisibility());
        assertEquals(View.GONE, b.rateBanner.getVisibility());
        assertEquals(AppUtils.getDeviceModel(), b.infoText.getText().toString());
    }

    @Test
    public void modeRowsFollowTheStoredModeOnEachResume() {
        // Mode 0 with an EventID shows the profile rows, with the text that
        // AppUtils.getResultMessage gives for ProfileID 1.
        TestHost.prefs().edit().putInt("Mode", 0).putString("EventID", "2").putInt("ProfileID", 1).commit();
        MainSettingsBinding b = overview().binding;
        assertEquals(context.getString(R.string.gb), b.modeText.getText().toString());
        assertEquals(View.VISIBLE, b.profileLabel.getVisibility());
        assertEquals(View.VISIBLE, b.profileText.getVisibility());
        assertEquals(AppUtils.getResultMessage(1), b.profileText.getText().toString());
        assertEquals(View.GONE, b.accServiceStatusText.getVisibility());

        // Without EventID, Mode 0 shows the same fm text as having no Mode at all, and it hides
        // the profile.
        TestHost.prefs().edit().remove("EventID").commit();
        resume();
        assertEquals(context.getString(R.string.fm), b.modeText.getText().toString());
        assertEquals(View.GONE, b.profileText.getVisibility());

        // Mode 1 replaces the profile rows with the accessibility status. That status is fw while
        // the service is not enabled in secure settings.
        TestHost.prefs().edit().putInt("Mode", 1).commit();
        resume();
        assertEquals(context.getString(R.string.g7), b.modeText.getText().toString());
        assertEquals(View.GONE, b.profileLabel.getVisibility());
        assertEquals(View.VISIBLE, b.accServiceStatusLabel.getVisibility());
        assertEquals(View.VISIBLE, b.accServiceStatusText.getVisibility());
        assertEquals(context.getString(R.string.fw), b.accServiceStatusText.getText().toString());

        // Once the service is listed as enabled, the status moves to fv, even though the service
        // has not connected yet.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(context, PowerMenuAccService.class).flattenToString());
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        resume();
        assertEquals(context.getString(R.string.fv), b.accServiceStatusText.getText().toString());

        PowerMenuAccService service = Robolectric.setupService(PowerMenuAccService.class);
        // onServiceConnected is protected on AccessibilityService, so it is called reflectively; a
        // connected service moves the status to fx.
        ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");
        resume();
        assertEquals(context.getString(R.string.fx), b.accServiceStatusText.getText().toString());

        // Removing Mode hides the accessibility rows again and falls back to the fm text.
        TestHost.prefs().edit().remove("Mode").commit();
        resume();
        assertEquals(context.getString(R.string.fm), b.modeText.getText().toString());
        assertEquals(View.GONE, b.accServiceStatusLabel.getVisibility());
        assertEquals(View.GONE, b.accServiceStatusText.getVisibility());
    }

    @Test
    public void rateBannerNeeds50UsesTheStoreAndNoEarlierAnswer() {
        // The total is 20 + 20 + 10 = 50, which is the threshold, but with no store installed the
        // banner stays hidden.
        uses(20, 20, 10);
        assertEquals(View.GONE, overview().binding.rateBanner.getVisibility());
        installStore();
        assertEquals(View.VISIBLE, overview().binding.rateBanner.getVisibility());
        // The same total minus one (49) hides the banner even with the store present.
        uses(20, 20, 9);
        assertEquals(View.GONE, overview().binding.rateBanner.getVisibility());
        uses(20, 20, 10);
        // RPS 2 and RPS 0 hide the banner, while RPS 1 shows it, just as having no RPS stored
        // does.
        TestHost.prefs().edit().putInt("RPS", 2).commit();
        assertEquals(View.GONE, overview().binding.rateBanner.getVisibility());
        TestHost.prefs().edit().putInt("RPS", 0).commit();
        assertEquals(View.GONE, overview().binding.rateBanner.getVisibility());
        TestHost.prefs().edit().putInt("RPS", 1).commit();
        assertEquals(View.VISIBLE, overview().binding.rateBanner.getVisibility());
    }

    @Test
    public void dismissHidesTheBannerForGood() {
        uses(50, 0, 0);
        installStore();
        MainSettingsFragment fragment = overview();
        // Dismissing stores RPS 2, so the next freshly built activity keeps the banner hidden.
        fragment.binding.dismissRateText.performClick();
        assertEquals(View.GONE, fragment.binding.rateBanner.getVisibility());
        assertEquals(2, TestHost.prefs().getInt("RPS", -1));
        assertEquals(View.GONE, overview().binding.rateBanner.getVisibility());
    }

    @Test
    public void rateOpensTheStoreThenShowsTheRatedBanner() {
        uses(50, 0, 0);
        installStore();
        // With activity checking on, startActivity throws when nothing resolves the intent. The
        // first rate click therefore fails, shows the ai toast and leaves RPS unset (-1).
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainSettingsFragment fragment = overview();
        fragment.binding.rateButton.performClick();
        assertEquals(context.getString(R.string.ai), ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.needsRefresh);
        assertEquals(-1, TestHost.prefs().getInt("RPS", -1));

        // Registers a store activity that accepts https VIEW intents, so the second rate click can
        // resolve.
        ComponentName page = new ComponentName(STORE, STORE + ".AssetBrowserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(page);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(page, filter);
        fragment.binding.rateButton.performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(STORE, started.getPackage());
        assertTrue(started.getDataString().startsWith("https://"));
        assertTrue(fragment.needsRefresh);
        // A launch that succeeds stores RPS 0 and sets needsRefresh. The next resume then swaps
        // the rate banner for the rated one.
        assertEquals(0, TestHost.prefs().getInt("RPS", -1));
        resume();
        assertEquals(View.GONE, fragment.binding.rateBanner.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.ratedBanner.getVisibility());
    }

    @Test
    public void setupButtonReopensTheWizardAndClosesSettings() {
        MainSettingsFragment fragment = overview();
        fragment.binding.setupWizardButton.performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SetupWizardActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("FromAppSettings", false));
        assertTrue(controller.get().isFinishing());
        // Exactly one activity, the wizard, is started.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
