/*
 * Animator listener that brackets a ViewPager2 fake drag. The drag begins when the animation
 * starts and ends when the animation ends, so fakeDragBy calls made by update listeners in between
 * have an active drag to act on.
 */
package app.root.setup;

import android.animation.Animator;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerDragReleaseListener implements Animator.AnimatorListener {
    public final ViewPager2 pager;

    public PagerDragReleaseListener(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Begins a fake drag on the pager
        pager.beginFakeDrag();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        pager.endFakeDrag();
    }
    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
