/*
 * Moves a ViewPager2 by fake drag in step with an animator's integer value. AppUtils.scrollOffset
 * holds the last value seen, so each update drags only by the change since the previous update.
 */
package app.root.setup;

import android.animation.ValueAnimator;

import androidx.viewpager2.widget.ViewPager2;

import app.hct.AppUtils;

public final class PagerSmoothScrollListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewPager2 pager;

    public PagerSmoothScrollListener(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values; a Float value here would throw
        // ClassCastException on the cast.
        int currentPosition = (int) animation.getAnimatedValue();
        // Example: offset 100 and value 160 give a step of 60, so the pager is dragged by -60 and
        // the offset becomes 160.
        float step = currentPosition - AppUtils.scrollOffset;
        // Fake-drags the pager back by the step while a fake drag is active
        pager.fakeDragBy(-step);
        AppUtils.scrollOffset = currentPosition;
    }
}
