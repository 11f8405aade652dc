/*
 * Clicks the power and lock-screen quick settings tiles, hosted by Robolectric, and checks each
 * gate in TileController. Incomplete setup gives a toast and opens the setup wizard. A refusing
 * system or SDK 27 gives a silent reset. Once root mode is fully set up, a click shows a dialog
 * and runs the accessibility action. Every path ends with the tile inactive and
 * TileController.running cleared.
 */
package app.tile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.service.quicksettings.Tile;

import com.belvifen.utils.powermenu.root.R;
import com.belvifen.utils.powermenu.root.SetupWizardActivity;
import com.belvifen.utils.powermenu.root.TestHost;
import com.belvifen.utils.powermenu.root.svc.LockScreenTileService;
import com.belvifen.utils.powermenu.root.svc.PowerMenuAccService;
import com.belvifen.utils.powermenu.root.svc.PowerMenuAccServiceTest;
import com.belvifen.utils.powermenu.root.svc.PowerMenuTileService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.state.TileFlags;

/** TileController's gates and how it reads the service's result codes. */
@RunWith(RobolectricTestRunner.class)
public class TileControllerTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = TestHost.start();
    }


    /**
     * Called after every click, whatever the click led to.
     */
    private void assertReset(android.service.quicksettings.TileService tile) {
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
        assertFalse(TileController.running);
    }

    /**
     * Takes the next started activity from the application's queue, so each call sees a new one;
     * it throws if none was started.
     */
    private String startedActivity() {
        return shadowOf((Application) context).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void missingServiceToastsAndOpensTheWizard() {
        // In mode 1 with the service not enabled the tile toasts gr; with the service enabled in
        // settings but not connected, it toasts gs.
        TestHost.prefs().edit().putBoolean("TOS", true).putInt("Mode", 1).commit();
        PowerMenuTileService tile = Robolectric.setupService(PowerMenuTileService.class);
        tile.onClick();
        assertEquals(context.getString(R.string.gr), ShadowToast.getTextOfLatestToast());
        assertEquals(SetupWizardActivity.class.getName(), startedActivity());
        assertReset(tile);

        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                context.getPackageName() + "/" + PowerMenuAccService.class.getName());
        tile.onClick();
        assertEquals(context.getString(R.string.gs), ShadowToast.getTextOfLatestToast());
        assertEquals(SetupWizardActivity.class.getName(), startedActivity());
        assertReset(tile);
        // Neither gate shows a dialog.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    @Test
    @Config(shadows = PowerMenuAccServiceTest.RefusingSystem.class)
    public void refusedOrTooOldJustResets() {
        TestHost.prefs().edit().putBoolean("TOS", true).putInt("Mode", 1).commit();
        PowerMenuAccServiceTest.connect();
        PowerMenuTileService power = Robolectric.setupService(PowerMenuTileService.class);
        power.onClick();
        assertReset(power);

        // With SDK_INT at 27 the lock-screen tile also only resets.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        LockScreenTileService lock = Robolectric.setupService(LockScreenTileService.class);
        lock.onClick();
        assertReset(lock);

        // Neither reset causes any toast, started activity, dialog or count.
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(shadowOf((Application) context).getNextStartedActivity());
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        assertEquals(0, TestHost.prefs().getInt("pmCountNR", 0) + TestHost.prefs().getInt("lcCountNR", 0));
    }

    @Test
    public void rootModeGates() throws Exception {
        // In root mode on SDK 30 without an EventID, the tile toasts gt and opens the wizard.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        TestHost.prefs().edit().putBoolean("TOS", true).putInt("Mode", 0).commit();
        PowerMenuTileService tile = Robolectric.setupService(PowerMenuTileService.class);
        tile.onClick();
        assertEquals(context.getString(R.string.gt), ShadowToast.getTextOfLatestToast());
        assertEquals(SetupWizardActivity.class.getName(), startedActivity());
        assertReset(tile);

        // While running is set a click is ignored, so the toast count stays at one.
        TileController.running = true;
        tile.onClick();
        assertEquals(1, ShadowToast.shownToastCount());
        TileController.running = false;

        // With EnhancedAccessibility set, the click shows one dialog and runs the power action
        // through the accessibility service, counted under pmCountNR. It never writes to the event
        // device, whose log stays empty.
        TestHost.prefs().edit().putString("EventID", "2").putBoolean("EnhancedAccessibility", true).commit();
        TestHost.device(2, "qpnp_pon", "0074");
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                context.getPackageName() + "/" + PowerMenuAccService.class.getName());
        PowerMenuAccServiceTest.connect();
        tile.onClick();
        // The tile resets and TileFlags.running is clear right after the click, but the count
        // arrives later, hence the wait.
        assertReset(tile);
        assertFalse(TileFlags.running.get());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        TestHost.waitFor(() -> TestHost.prefs().getInt("pmCountNR", 0) == 1, 10000);
        assertEquals(1, TestHost.prefs().getInt("pmCountNR", 0));
        assertEquals("", TestHost.eventLog(2));
    }
}
