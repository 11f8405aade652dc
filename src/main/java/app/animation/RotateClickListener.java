/*
 * Turns clicks into swing animations on an ImageView, stepping through growing angles and ending
 * with one long spin. onClick reads and advances the shared step and clockwise fields, then passes
 * an angle and duration to animateRotation, which plays an out-and-back pair of RotateAnimations.
 * The animating flag is set at the start of each click and cleared by the last animation's end
 * callback, here or in ResetAnimationListener, so clicks made during a swing are dropped.
 */
package app.animation;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class RotateClickListener implements View.OnClickListener {
    public ImageView icon;
    public boolean animating = false;
    public boolean clockwise = true;
    /**
     * Selects 45, 90, 135 or 180 degrees for values 0 to 3, and the spin for 4; values 0 to 3 each
     * take two clicks, and 4 takes one.
     */
    public int step = 0;

    public RotateClickListener(ImageView icon) {
        this.icon = icon;
    }

    // Every click swings the icon; every second click moves on to a larger angle.
    @Override
    public void onClick(View view) {
        if (animating) {
            return;
        }

        animating = true;
        float angle;

        switch (step) {
            case 0:
                angle = 45;
                // The first click at an angle swings clockwise; the second swings the other way
                // and advances step, so 45 degrees runs clockwise and then counterclockwise before
                // 90 starts.
                if (clockwise) {
                    animateRotation(angle, 350, clockwise, icon);
                    clockwise = false;
                } else {
                    clockwise = true;
                    step = 1;
                    animateRotation(angle, 350, false, icon);
                }
                break;

            case 1:
                angle = 90;
                if (clockwise) {
                    animateRotation(angle, 535, clockwise, icon);
                    clockwise = false;
                } else {
                    clockwise = true;
                    step = 2;
                    animateRotation(angle, 535, false, icon);
                }
                break;

            case 2:
                angle = 135;
                if (clockwise) {
                    animateRotation(angle, 705, clockwise, icon);
                    clockwise = false;
                } else {
                    clockwise = true;
                    step = 3;
                    animateRotation(angle, 705, false, icon);
                }
                break;

            case 3:
                angle = 180;
                if (clockwise) {
                    animateRotation(angle, 890, clockwise, icon);
                    clockwise = false;
                } else {
                    clockwise = true;
                    step = 4;
                    animateRotation(angle, 890, false, icon);
                }
                break;

            case 4:
                // Reaching step 4 through case 3 leaves clockwise true, so when only clicks drive
                // it, the spin runs from 0 upward.
                boolean wasClockwise = clockwise;
                step = 0;
                clockwise = true;

                // 57600 degrees is 160 full turns, played once over 14000 ms with acceleration, so
                // the spin speeds up until it ends.
                Animation anim = wasClockwise ?
                        new RotateAnimation(0, 57600, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F) :
                        new RotateAnimation(57600, 0, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);

                anim.setDuration(14000);
                anim.setRepeatCount(0);
                anim.setInterpolator(new AccelerateInterpolator());
                // Its end callback clears animating, and step is already back at 0, so the next
                // click starts again at 45 degrees.
                anim.setAnimationListener(new ResetAnimationListener(this));
                icon.startAnimation(anim);
                break;
        }
    }

    /**
     * Plays rotateUp, and from its end callback rotateDown, which brings the icon back; a full
     * swing lasts twice duration, e.g. 700 ms for 45 degrees. The clockwise and icon parameters
     * hide the fields with the same names.
     */
    public final void animateRotation(float angle, long duration, boolean clockwise, ImageView icon) {
        Animation rotateUp, rotateDown;

        if (clockwise) {
            // Pivots at half the icon's own size, so the icon turns about its centre.
            rotateUp = new RotateAnimation(0, angle, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            rotateDown = new RotateAnimation(angle, 0, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        } else {
            // The counterclockwise swing runs from 360 down to 360 minus angle and back, e.g. 360
            // to 315 to 360 for 45, which looks like a swing of -45 from upright.
            float reverse = 360 - angle;
            rotateUp = new RotateAnimation(360, reverse, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            rotateDown = new RotateAnimation(reverse, 360, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        }

        rotateUp.setDuration(duration);
        rotateUp.setRepeatCount(0);
        // Slowing on the way out and speeding up on the way back makes the icon linger at the far
        // point of the swing.
        rotateUp.setInterpolator(new DecelerateInterpolator());
        Animation finalRotateDown = rotateDown;
        rotateUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                icon.startAnimation(finalRotateDown);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        rotateDown.setDuration(duration);
        rotateDown.setRepeatCount(0);
        rotateDown.setInterpolator(new AccelerateInterpolator());
        rotateDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        icon.startAnimation(rotateUp);
    }
}
