package app.login;

import android.animation.Animator;

/**
 * Cycle ends of CircularProgressDrawable's animator: each repeat keeps the arc where it stopped,
 * moves to the next colour and counts the turn; after the shrinking pass the full cycle restarts.
 */
public class RingAnimatorListener implements Animator.AnimatorListener {
    public final CircularProgressDrawable drawable;
    public final CircularProgressDrawable.Ring ring;

    public RingAnimatorListener(CircularProgressDrawable drawable, CircularProgressDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        drawable.groupRotation = 0;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        drawable.applyAnimation(1.0f, ring, true);
        ring.previousStartTrim = ring.startTrim;
        ring.previousEndTrim = ring.endTrim;
        ring.previousRotation = ring.rotation;
        ring.setColorIndex((ring.colorIndex + 1) % ring.colors.length);
        if (drawable.endChanged) {
            drawable.endChanged = false;
            animator.cancel();
            animator.setDuration(1332);
            animator.start();
            ring.setShowArrow(false);
        } else {
            drawable.groupRotation = drawable.groupRotation + 1;
        }
    }
}
