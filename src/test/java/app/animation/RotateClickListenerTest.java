/*
 * Drives RotateClickListener through clicks on a Robolectric ImageView and checks each rotation it
 * starts by reading the animations recorded on the view's shadow. A click either starts an outward
 * turn, is ignored while a turn runs, or, after eight swings, starts one long spin. The idle time
 * between clicks lets the return turn finish, which clears the listener's animating flag.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.belvifen.utils.powermenu.root.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RotateClickListenerTest {
    private final ImageView icon = new ImageView(RuntimeEnvironment.getApplication());
    private final RotateClickListener listener = new RotateClickListener(icon);

    /**
     * Returns the most recently started animation, since the shadow keeps every animation started
     * on the view in order; it throws if none has started yet.
     */
    private Animation last() {
        List<Animation> all = shadowOf(icon).getAnimations();
        return all.get(all.size() - 1);
    }

    /**
     * Reads the start and end angles from private fields because Animation has no getter for them,
     * and compares with zero tolerance because the angles must match exactly.
     */
    private static void assertTurn(Animation turn, float from, float to, long duration) {
        assertEquals(from, (float) ReflectionHelpers.getField(turn, "mFromDegrees"), 0f);
        assertEquals(to, (float) ReflectionHelpers.getField(turn, "mToDegrees"), 0f);
        assertEquals(duration, turn.getDuration());
    }

    @Test
    public void swingsOutAndBackByGrowingAnglesThenSpinsAndRestarts() {
        icon.setOnClickListener(listener);
        // Each step turns 45 degrees further than the last, first clockwise from 0 and then
        // mirrored from 360, so step 2 counter-clockwise turns from 360 to 225 and back, over 705
        // ms each way.
        float[] angles = {45, 90, 135, 180};
        long[] durations = {350, 535, 705, 890};
        for (int step = 0; step < 4; step++) {
            for (boolean clockwise : new boolean[] {true, false}) {
                int started = shadowOf(icon).getAnimations().size();
                icon.performClick();
                assertTrue(listener.animating);
                assertTurn(last(), clockwise ? 0 : 360, clockwise ? angles[step] : 360 - angles[step], durations[step]);
                // A click during the outward turn must start nothing, which the count of exactly
                // one new animation checks.
                icon.performClick();
                assertEquals(started + 1, shadowOf(icon).getAnimations().size());
                // The outward and return turns each take the step's duration, so twice that plus a
                // margin lets both end.
                TestHost.idle(durations[step] * 2 + 100);
                assertFalse(listener.animating);
                assertTurn(last(), clockwise ? angles[step] : 360 - angles[step], clockwise ? 0 : 360, durations[step]);
            }
        }
        // After eight swings the next click spins from 0 to 57600 degrees, 160 full turns, over 14
        // s and resets step to 0.
        icon.performClick();
        Animation spin = last();
        assertTurn(spin, 0, 57600, 14000);
        assertTrue(spin.getInterpolator() instanceof AccelerateInterpolator);
        assertEquals(0, listener.step);
        assertTrue(listener.animating);
        icon.performClick();
        assertEquals(spin, last());
        TestHost.idle(14100);
        assertFalse(listener.animating);
        // Once the spin ends, the cycle starts again at the first 45 degree swing.
        icon.performClick();
        assertTurn(last(), 0, 45, 350);
    }
}
