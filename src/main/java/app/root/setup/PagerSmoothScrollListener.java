package app.root.setup;

import android.animation.ValueAnimator;
import android.os.SystemClock;

import androidx.viewpager2.widget.ViewPager2;

import app.hct.AppUtils;

/**
 * Turns each animated integer into a drag step: the change since the previous frame.
 */
public final class PagerSmoothScrollListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewPager2 pager;

    public PagerSmoothScrollListener(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int currentPosition = (int) animation.getAnimatedValue();
        // AppUtils.scrollOffset holds the previous frame's value. For example, 100 then 140 gives
        // a step of 40. If it is stale when an animation starts, the first step jumps.
        float currentValue = (float) (currentPosition - AppUtils.scrollOffset);
        float newPosition = -currentValue;
        // Fake-drags the pager by the offset while a fake drag is active
        b.y.c.d_2 fakeDrag = pager.z;
        if (fakeDrag.b.m) {
            // Only the whole pixels not yet applied are scrolled, so fractions carry over to later
            // frames instead of being lost.
            int dragStep = Math.round((fakeDrag.f -= newPosition) - fakeDrag.g);
            fakeDrag.g += dragStep;
            long eventTime = SystemClock.uptimeMillis();
            boolean horizontal = fakeDrag.a.getOrientation() == 0;
            int dx = horizontal ? dragStep : 0;
            int dy = horizontal ? 0 : dragStep;
            float x = horizontal ? fakeDrag.f : 0.0F;
            float y = horizontal ? 0.0F : fakeDrag.f;
            fakeDrag.c.scrollBy(dx, dy);
            fakeDrag.a(eventTime, 2, x, y);
        }
        // Stored after the drag so the next frame measures from this value.
        AppUtils.scrollOffset = currentPosition;
    }
}
