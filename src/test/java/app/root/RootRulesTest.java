/*
 * Runs RootCommandTask against the event device that TestHost registers, and checks what
 * RootResultHandler does with each code. Success counts under pmCountR or lcCountR and keeps
 * TileFlags.pending set. Failure toasts and clears pending. Both clear TileFlags.running.
 */
package app.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belvifen.utils.powermenu.root.R;
import com.belvifen.utils.powermenu.root.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.hct.AppUtils;
import app.state.TileFlags;

/** The su script per action and how its result codes come back to the user. */
@RunWith(RobolectricTestRunner.class)
public class RootRulesTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = TestHost.start();
        AppUtils.initAfterConsent(context);
        TestHost.device(2, "qpnp_pon", "0074");
    }

    @Test
    public void scriptPerAction() throws Exception {
        long start = System.currentTimeMillis();
        // Kind 2 on event "2" writes the key-press sequence once and returns in under three
        // seconds, unlike kind 1 in ActionActivitiesTest, which takes at least three.
        assertEquals(0, new RootCommandTask(2, "2").call());
        assertTrue(System.currentTimeMillis() - start < 3000);
        assertEquals("1 116 1\n0 0 0\n1 116 0\n0 0 0\n", TestHost.eventLog(2));

        assertEquals(-999, new RootCommandTask(3, "2").call());
        // An unknown kind gives -999 and an event id with no registered device gives -1; neither
        // writes to the log.
        assertEquals(-1, new RootCommandTask(2, "7").call());
        assertEquals("1 116 1\n0 0 0\n1 116 0\n0 0 0\n", TestHost.eventLog(2));
    }

    /**
     * Sets both flags first, so the check afterwards shows that the handler clears running for
     * every code.
     */
    private void result(int code, int kind) {
        TileFlags.running.set(true);
        TileFlags.pending.set(true);
        new RootResultHandler(context, "2", kind, false, null).onResult(code);
        assertFalse(TileFlags.running.get());
    }

    @Test
    public void successCountsAndLeavesTheDialogPending() {
        result(0, 1);
        result(0, 2);
        result(0, 2);
        assertTrue(TileFlags.pending.get());
        assertEquals(1, TestHost.prefs().getInt("pmCountR", 0));
        assertEquals(2, TestHost.prefs().getInt("lcCountR", 0));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failuresToastTheirMessage() {
        // Pairs of code and expected toast; here -3 maps to bx, while PowerResultHandler shows by
        // for it.
        int[][] codes = {{-1, R.string.bv}, {-2, R.string.bw}, {-3, R.string.bx}, {-999, R.string.by}};
        for (int[] code : codes) {
            result(code[0], 1);
            assertEquals(context.getString(code[1]), ShadowToast.getTextOfLatestToast());
            assertFalse(TileFlags.pending.get());
        }
        assertEquals(0, TestHost.prefs().getInt("pmCountR", 0));
    }
}
