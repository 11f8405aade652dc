/*
 * Opens the "BatteryInfo" dialog from the setup wizard's continue step and checks its vendor
 * button, which appears only when the device maker's own battery screen can be resolved. The maker
 * is set by overwriting Build.MANUFACTURER. The screen is set up by registering an activity and an
 * intent filter with the shadow package manager. When the vendor button stays hidden, the dialog's
 * other two buttons are checked instead.
 */
package app.autostart.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.belvifen.utils.powermenu.root.R;
import com.belvifen.utils.powermenu.root.SetupWizardActivity;
import com.belvifen.utils.powermenu.root.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AutoStartDialogFragmentTest {
    private static final String SAMSUNG_BATTERY = "com.samsung.android.sm.ACTION_BATTERY";
    private Context context;
    private String manufacturer;

    @Before
    public void setUp() throws Exception {
        context = TestHost.start();
        // Saved so that tearDown can restore the static field the tests overwrite, which would
        // otherwise carry into later tests in the same run.
        manufacturer = Build.MANUFACTURER;
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
    }

    /**
     * The dialog is shown through a fragment transaction, so the looper is idled before the lookup
     * by tag; returns null if the dialog never appeared.
     */
    private static DialogFragment open(SetupWizardActivity wizard) {
        wizard.onContinue();
        TestHost.idle(100);
        return (DialogFragment) wizard.getSupportFragmentManager().findFragmentByTag("BatteryInfo");
    }

    @Test
    public void vendorButtonOpensTheMakersScreenWhenItsIntentResolves() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "samsung");
        ComponentName battery = new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.battery.ui.BatteryActivity");
        // The activity must be exported and its filter must carry CATEGORY_DEFAULT, because
        // startActivity adds that category to implicit intents before resolving them.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(battery).exported = true;
        IntentFilter filter = new IntentFilter(SAMSUNG_BATTERY);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(battery, filter);

        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class).setup().get();
        Button vendor = open(wizard).requireView().findViewById(R.id.ct);
        assertEquals(View.VISIBLE, vendor.getVisibility());
        // The maker is set in lower case but the label expects a capitalised name, so the fragment
        // capitalises it before formatting string b5.
        assertEquals(context.getString(R.string.b5, "Samsung"), vendor.getText().toString());

        vendor.performClick();
        Intent started = shadowOf(wizard).getNextStartedActivity();
        assertEquals(SAMSUNG_BATTERY, started.getAction());
        // The maker's screen must start in a new task, and no toast may appear.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void vendorButtonStaysHiddenWhenNothingResolvesAndTheOtherButtonsStillWork() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class).setup().get();
        DialogFragment dialog = open(wizard);
        Button vendor = dialog.requireView().findViewById(R.id.ct);
        // With no matching screen the button is hidden and has no click listener at all.
        assertEquals(View.GONE, vendor.getVisibility());
        assertFalse(vendor.hasOnClickListeners());

        // Button cu opens the general settings screen; button co dismisses the dialog, so its tag
        // is gone after idling.
        dialog.requireView().findViewById(R.id.cu).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(wizard).getNextStartedActivity().getAction());
        dialog.requireView().findViewById(R.id.co).performClick();
        TestHost.idle(100);
        assertNull(wizard.getSupportFragmentManager().findFragmentByTag("BatteryInfo"));
    }
}
