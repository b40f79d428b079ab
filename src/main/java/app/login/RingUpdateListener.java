/*
 * Drives one ring of a CircularProgressDrawable frame by frame from the animator's current value,
 * while cycle ends are left to the animator's listener.
 */
package app.login;

import android.animation.ValueAnimator;

/**
 * Each frame of CircularProgressDrawable's animator: blends the ring's colour, moves the arc and
 * redraws.
 */
public class RingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressDrawable drawable;
    public final CircularProgressDrawable.Ring ring;

    public RingUpdateListener(CircularProgressDrawable drawable, CircularProgressDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must give Float values, or this cast throws.
        float interpolatedTime = (float) animation.getAnimatedValue();
        drawable.updateColor(interpolatedTime, ring);
        // false marks an ordinary frame; the repeat listener passes true at each cycle end.
        drawable.applyAnimation(interpolatedTime, ring, false);
        drawable.invalidateSelf();
    }
}
