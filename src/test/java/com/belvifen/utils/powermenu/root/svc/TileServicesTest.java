/*
 * Drives the power, lock-screen and volume quick-settings tiles through their onClick and
 * onStartListening callbacks under Robolectric, then checks what each leaves behind. The checks
 * cover started activities, toasts, shown dialogs, preference counters and the tile state. The
 * power and volume tiles first pass two gates: a missing TOS flag sends the user to TermsActivity,
 * and a missing Mode sends them to SetupWizardActivity. The lock tile works asynchronously. It
 * stays active while the static TileController.running and TileFlags.running flags are set, and it
 * only shows its result on the next onStartListening.
 */
package com.belvifen.utils.powermenu.root.svc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.Tile;

import com.belvifen.utils.powermenu.root.R;
import com.belvifen.utils.powermenu.root.SetupWizardActivity;
import com.belvifen.utils.powermenu.root.TermsActivity;
import com.belvifen.utils.powermenu.root.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import app.state.TileFlags;
import app.tile.TileController;

/** Job 7: the three quick-settings tiles as the host binds and clicks them. */
@RunWith(RobolectricTestRunner.class)
public class TileServicesTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = TestHost.start();
    }


    /**
     * Removes and returns the oldest activity launch recorded on the application, so each call
     * sees the next launch; it gives null when nothing more was started.
     */
    private Intent started() {
        return shadowOf((Application) context).getNextStartedActivity();
    }

    @Test
    public void powerTileRunsTheServiceAndResets() {
        // TOS true and Mode 1 let the click pass both gates and reach the connected accessibility
        // service.
        TestHost.prefs().edit().putBoolean("TOS", true).putInt("Mode", 1).commit();
        PowerMenuAccService service = PowerMenuAccServiceTest.connect();
        PowerMenuTileService tile = Robolectric.setupService(PowerMenuTileService.class);
        tile.onClick();
        // Exactly one global action is recorded, so one click opens the power dialog once.
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG),
                shadowOf(service).getGlobalActionsPerformed());
        // pmCountNR starts at 0 in a fresh test, so 1 means this click was counted once.
        assertEquals(1, TestHost.prefs().getInt("pmCountNR", 0));
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
        assertFalse(TileController.running);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void powerTileGates() {
        // No preferences are stored, so TOS is unset and the first gate applies.
        PowerMenuTileService tile = Robolectric.setupService(PowerMenuTileService.class);
        tile.onClick();
        Intent next = started();
        assertEquals(TermsActivity.class.getName(), next.getComponent().getClassName());
        // Referer 1 identifies the power tile; the volume tile passes 2.
        assertEquals(1, next.getIntExtra("Referer", 0));
        assertEquals(context.getString(R.string.gu), ShadowToast.getTextOfLatestToast());
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());

        // With TOS accepted but still no Mode, the click falls through to the second gate.
        TestHost.prefs().edit().putBoolean("TOS", true).commit();
        tile.onClick();
        assertEquals(SetupWizardActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(context.getString(R.string.gt), ShadowToast.getTextOfLatestToast());
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
        assertFalse(TileController.running);
    }

    @Test
    public void lockTileRootDispatchStaysActiveUntilTheResult() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        TestHost.prefs().edit().putBoolean("TOS", true).putInt("Mode", 0).putString("EventID", "2").commit();
        // Sets up input device 2, whose written events TestHost.eventLog(2) reads back below.
        TestHost.device(2, "qpnp_pon", "0074");
        LockScreenTileService tile = Robolectric.setupService(LockScreenTileService.class);
        // The click returns while the root dispatch is still running, which is why both running
        // flags are still set.
        tile.onClick();
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
        assertTrue(TileController.running);
        assertTrue(TileFlags.running.get());

        // Polls for up to 10000 ms until the background dispatch clears TileFlags.running.
        TestHost.waitFor(() -> !TileFlags.running.get(), 10000);
        assertFalse(TileFlags.running.get());
        assertEquals("1 116 1\n0 0 0\n1 116 0\n0 0 0\n", TestHost.eventLog(2));
        assertEquals(1, TestHost.prefs().getInt("lcCountR", 0));
        // pending marks a finished result that has not been shown yet, so the tile stays active.
        assertTrue(TileFlags.pending.get());
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());

        // Listening again delivers the pending result: the tile resets, both flags clear and one
        // dialog is shown.
        tile.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
        assertFalse(TileController.running);
        assertFalse(TileFlags.pending.get());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Because pending is already cleared, neither tile's onStartListening shows a second
        // dialog.
        Robolectric.setupService(PowerMenuTileService.class).onStartListening();
        tile.onStartListening();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void volumeTile() {
        VolumeControllerTileService tile = Robolectric.setupService(VolumeControllerTileService.class);
        tile.onClick();
        Intent next = started();
        assertEquals(TermsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("Referer", 0));
        assertEquals(context.getString(R.string.gu), ShadowToast.getTextOfLatestToast());
        // A click that is gated does not count a use.
        assertEquals(0, TestHost.prefs().getInt("vpCount", 0));

        TestHost.prefs().edit().putBoolean("TOS", true).commit();
        tile.onClick();
        // Both clicks are counted, so the first click does not leave the tile busy for the second.
        tile.onClick();
        assertEquals(2, TestHost.prefs().getInt("vpCount", 0));
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
        assertFalse(tile.busy);
        // The only toast is the terms one; accepted clicks add none.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
