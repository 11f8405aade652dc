/*
 * Robolectric tests for the settings screen. Without the "TOS" preference it starts TermsActivity
 * with Referer 3 and finishes. Given ACTION_CREATE_SHORTCUT, it returns a result intent and
 * finishes. Otherwise it shows a drawer whose menu items replace the navigation host's screen.
 * Every test begins with TestHost.start(), so open() has to run after it to write "TOS". The
 * public static helpers open, screen and settle drive the main looper, because fragment
 * transactions and the drawer's movement only advance while it runs.
 */
package com.belvifen.utils.powermenu.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.belvifen.utils.powermenu.root.ui.AppSettings.AboutFragment;
import com.belvifen.utils.powermenu.root.ui.AppSettings.MainSettingsFragment;
import com.belvifen.utils.powermenu.root.ui.AppSettings.TroubleShootFragment;
import com.belvifen.utils.powermenu.root.ui.AppSettings.UtilitiesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsActivityTest {

    /**
     * Runs before each test so the device folder, the upload folder and the app's static flags
     * start from a known state, and preferences are bound to this test's context.
     */
    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }


    /** The settings screen with the terms accepted, as the launcher opens it. */
    public static AppSettingsActivity open() {
        // commit() writes synchronously, so the flag is in place before the activity is built.
        // Without it the activity hands off to TermsActivity and binding stays null.
        TestHost.prefs().edit().putBoolean("TOS", true).commit();
        return Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
    }

    /** The screen the navigation host shows. */
    public static Fragment screen(AppSettingsActivity activity) {
        // Idles first so a pending navigation transaction is committed; otherwise the previous
        // destination could still be the primary fragment.
        TestHost.idle(100);
        // R.id.is holds the NavHostFragment; the cast fails if that id holds any other fragment.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.is);
        // The destination on show is the child manager's primary navigation fragment, not the host
        // itself.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Lets the drawer settle: it only finishes moving when drawn. */
    public static void settle(DrawerLayout drawer, boolean open) {
        // At most 50 rounds of 100 ms, 5 seconds of looper time. The loop stops as soon as isOpen
        // matches; if it never does, the caller's assertion reports it.
        for (int i = 0; i < 50 && drawer.isOpen() != open; i++) {
            TestHost.idle(100);
            // computeScroll advances the drawer's settling step, which drawing would otherwise
            // trigger.
            drawer.computeScroll();
        }
    }

    @Test
    public void withoutTermsOpensTermsWithReferer3AndCloses() {
        // "TOS" is not written here, so creation must start TermsActivity with Referer 3, finish,
        // and never set binding.
        AppSettingsActivity activity = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("Referer", 0));
        assertTrue(activity.isFinishing());
        assertNull(activity.binding);
    }

    @Test
    public void createShortcutReturnsTheShortcutAndShowsNothing() {
        AppSettingsActivity activity = Robolectric.buildActivity(AppSettingsActivity.class,
                new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(shadowOf(activity).getResultIntent());
        assertNull(activity.binding);
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // At SDK_INT 25 the result is checked for EXTRA_SHORTCUT_INTENT pointing back at
        // AppSettingsActivity and for EXTRA_SHORTCUT_NAME from R.string.f2. Only create() runs
        // because the activity finishes at once. TestHost.start() restores SDK_INT for later
        // tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        activity = Robolectric.buildActivity(AppSettingsActivity.class,
                new Intent(Intent.ACTION_CREATE_SHORTCUT)).create().get();
        Intent result = shadowOf(activity).getResultIntent();
        Intent launch = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(AppSettingsActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(activity.getString(R.string.f2), result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerItemsSwitchScreensAndEachMenuImageOpensTheDrawer() {
        AppSettingsActivity activity = open();
        DrawerLayout drawer = activity.binding.secondDrawer;
        assertTrue(screen(activity) instanceof MainSettingsFragment);
        // items and screens are parallel arrays: selecting items[i] must show screens[i]. The last
        // pair returns to MainSettingsFragment, so the loop ends where it started.
        int[] items = {R.id.iq, R.id.ip, R.id.in, R.id.io};
        Class<?>[] screens = {UtilitiesFragment.class, TroubleShootFragment.class, AboutFragment.class, MainSettingsFragment.class};
        for (int i = 0; i < items.length; i++) {
            // Each screen has its own R.id.gm image, and clicking it must open the drawer
            // whichever screen is showing.
            screen(activity).requireView().findViewById(R.id.gm).performClick();
            settle(drawer, true);
            assertTrue(drawer.isOpen());
            // Selecting the item by id must close the drawer, replace the screen and leave that
            // item checked.
            activity.binding.navigation.getMenu().performIdentifierAction(items[i], 0);
            settle(drawer, false);
            assertFalse(drawer.isOpen());
            assertEquals(screens[i], screen(activity).getClass());
            assertTrue(activity.binding.navigation.getMenu().findItem(items[i]).isChecked());
        }
    }

    @Test
    public void upNavigationOpensTheDrawer() {
        AppSettingsActivity activity = open();
        // A true return means the up press was consumed by opening the drawer.
        assertTrue(activity.onSupportNavigateUp());
        settle(activity.binding.secondDrawer, true);
        assertTrue(activity.binding.secondDrawer.isOpen());
    }
}
