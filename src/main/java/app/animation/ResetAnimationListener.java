/*
 * Clears the owning RotateClickListener's animating flag once its long spin ends, so that listener
 * handles clicks again.
 */
package app.animation;

import android.view.animation.Animation;

public class ResetAnimationListener implements Animation.AnimationListener {
    public final RotateClickListener owner;

    public ResetAnimationListener(RotateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // Without this reset, every later click would return at once.
        owner.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
