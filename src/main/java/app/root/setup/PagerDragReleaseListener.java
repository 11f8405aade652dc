package app.root.setup;

import android.animation.Animator;
import android.os.SystemClock;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Starts a fake drag when the animation starts. Ends it and settles the pager when the animation
 * ends.
 */
public final class PagerDragReleaseListener implements Animator.AnimatorListener {
    public final ViewPager2 pager;

    public PagerDragReleaseListener(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        b.y.c.d_2 scroller = pager.z;
        boolean isManualDrag = scroller.b.f == 1;
        if (!isManualDrag) {
            // Begins a fake drag on the pager
            scroller.g = 0;
            scroller.f = 0;
            scroller.h = SystemClock.uptimeMillis();
            VelocityTracker tracker = scroller.d;
            // The tracker is created once and reused. Later starts clear it so samples from the
            // previous drag do not affect this fling.
            if (tracker == null) {
                scroller.d = VelocityTracker.obtain();
                // Cached with the tracker because computeCurrentVelocity below uses it as the cap.
                scroller.e = ViewConfiguration.get(scroller.a.getContext()).getScaledMaximumFlingVelocity();
            } else {
                tracker.clear();
            }
            b.y.c.f_2 viewPager2Impl = scroller.b;
            viewPager2Impl.e = 4;
            viewPager2Impl.g(true);
            if (!scroller.b.e()) {
                scroller.c.s0();
            }
            scroller.a(scroller.h, 0, 0.0F, 0.0F);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        b.y.c.d_2 scroller = pager.z;
        b.y.c.f_2 viewPager2Impl = scroller.b;
        // The rest runs only while a drag is active; otherwise the end of the animation changes
        // nothing.
        boolean wasDragging = viewPager2Impl.m;
        if (wasDragging) {
            boolean willSettle = viewPager2Impl.f == 1;
            if (!willSettle || wasDragging) {
                viewPager2Impl.m = false;
                viewPager2Impl.h();
                if (viewPager2Impl.g.c == 0) {
                    int dragTargetPosition = viewPager2Impl.g.a;
                    if (dragTargetPosition != viewPager2Impl.h) {
                        viewPager2Impl.c(dragTargetPosition);
                    }
                    viewPager2Impl.d(0);
                    viewPager2Impl.f();
                } else {
                    viewPager2Impl.d(2);
                }
            }
            int maximumVelocity = scroller.e;
            VelocityTracker tracker = scroller.d;
            // 1000 gives velocities in pixels per second, capped at the scaled maximum fling
            // velocity.
            tracker.computeCurrentVelocity(1000, maximumVelocity);
            int currentVelocity = (int) tracker.getYVelocity();
            int velocityFilled = (int) tracker.getXVelocity();
            // When this returns false, the pager is snapped to the nearest snap view instead.
            boolean filled = scroller.c.H(velocityFilled, currentVelocity);
            if (!filled) {
                ViewPager2 parent = scroller.a;
                View snapView = parent.w_2.c(parent.s);
                if (snapView != null) {
                    int[] distances = parent.w_2.b(parent.s, snapView);
                    // A scroll is issued only when at least one distance is non-zero. 0,0 means
                    // the view is already aligned.
                    if (distances[0] == 0) {
                        int x = distances[1];
                        if (x == 0) {
                        } else {
                            parent.v.l0(distances[0], distances[1]);
                        }
                    } else {
                        parent.v.l0(distances[0], distances[1]);
                    }

                }

            }
        }
    }
    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
