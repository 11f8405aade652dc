/*
 * Robolectric tests for the terms screen. R.id.cj stores "TOS" true; for a "Referer" of 1, 2 or 3
 * it then starts MainActivity, VolumeControllerActivity or AppSettingsActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. R.id.nv only finishes, leaving "TOS" false. Any other referer stores
 * the flag and finishes without starting anything. This build also shows a non-cancelable
 * "TamperedNotice" dialog whose button closes the screen.
 */
package com.belvifen.utils.powermenu.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.autostart.dialog.ScaledDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class TermsActivityTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = TestHost.start();
    }

    /**
     * setup() runs the full start-up, so the dialog added at creation is already showing when a
     * test clicks.
     */
    private TermsActivity open(int referer) {
        Intent intent = new Intent(context, TermsActivity.class).putExtra("Referer", referer);
        return Robolectric.buildActivity(TermsActivity.class, intent).setup().get();
    }

    @Test
    public void acceptStoresTheTermsAndOpensTheReferringScreen() {
        Class<?>[] targets = {MainActivity.class, VolumeControllerActivity.class, AppSettingsActivity.class};
        for (int referer = 1; referer <= 3; referer++) {
            // Preferences are cleared each round so the "TOS" read back comes from this round's
            // click.
            TestHost.prefs().edit().clear().commit();
            TermsActivity terms = open(referer);
            terms.findViewById(R.id.cj).performClick();
            assertTrue(TestHost.prefs().getBoolean("TOS", false));
            Intent next = shadowOf(terms).getNextStartedActivity();
            // Referer n maps to targets[n - 1], e.g. 3 to AppSettingsActivity.
            assertEquals(targets[referer - 1].getName(), next.getComponent().getClassName());
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            assertTrue(terms.isFinishing());
        }
    }

    @Test
    public void backOnlyClosesAndAnUnknownRefererOnlyFinishesAfterAccepting() {
        TermsActivity terms = open(1);
        terms.findViewById(R.id.nv).performClick();
        assertTrue(terms.isFinishing());
        assertNull(shadowOf(terms).getNextStartedActivity());
        assertFalse(TestHost.prefs().getBoolean("TOS", false));

        // 7 lies outside 1 to 3, so accepting stores "TOS" but starts no screen.
        terms = open(7);
        terms.findViewById(R.id.cj).performClick();
        assertTrue(TestHost.prefs().getBoolean("TOS", false));
        assertNull(shadowOf(terms).getNextStartedActivity());
        assertTrue(terms.isFinishing());
    }

    @Test
    public void signatureNoticeShowsOnThisBuildAndItsButtonClosesTheScreen() {
        TermsActivity terms = open(1);
        Fragment notice = terms.getSupportFragmentManager().findFragmentByTag("TamperedNotice");
        assertTrue(notice instanceof ScaledDialogFragment);
        // Not cancelable, so back or a touch outside cannot dismiss it; only its button leaves.
        assertFalse(((DialogFragment) notice).isCancelable());
        assertTrue(((DialogFragment) notice).requireDialog().isShowing());
        assertFalse(terms.isFinishing());

        // The notice's R.id.co finishes the terms screen without storing anything or starting
        // another activity.
        notice.requireView().findViewById(R.id.co).performClick();
        assertTrue(terms.isFinishing());
        assertNull(shadowOf(terms).getNextStartedActivity());
    }
}
