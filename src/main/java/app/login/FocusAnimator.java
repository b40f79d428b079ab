package app.login;

import android.animation.TimeAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.leanback.graphics.ColorOverlayDimmer;
import androidx.leanback.widget.ShadowOverlayHelper;

/**
 * Zooms a view with its focus, as leanback's (private) focus highlight does: scaleAnimator moves
 * the focus level (0 at rest, 1 focused) from startScale by delta over the duration; endScale is
 * the level reached, and the view's scale follows it up to the zoom factor.
 */
public class FocusAnimator implements TimeAnimator.TimeListener {
    public final View view;
    public final float scaleDiff;
    public final int duration;
    public final ColorOverlayDimmer dimmer;
    public final TimeAnimator scaleAnimator = new TimeAnimator();
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public float endScale;
    public float startScale;
    public float delta;

    public FocusAnimator(View view, float scale, boolean useDimmer, int duration) {
        this.view = view;
        this.scaleDiff = scale - 1f;
        this.duration = duration;
        this.dimmer = useDimmer ? ColorOverlayDimmer.createDefault(view.getContext()) : null;
        scaleAnimator.setTimeListener(this);
    }

    public void setFocusLevel(float level) {
        endScale = level;
        float scale = 1f + scaleDiff * level;
        view.setScaleX(scale);
        view.setScaleY(scale);
        if (dimmer != null) {
            dimmer.setActiveLevel(level);
            ShadowOverlayHelper.setNoneWrapperOverlayColor(view, dimmer.getPaint().getColor());
        }
    }

    @Override
    public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
        float fraction = 1f;
        if (totalTime >= duration) {
            scaleAnimator.end();
        } else {
            fraction = (float) (totalTime / (double) duration);
        }
        setFocusLevel(startScale + interpolator.getInterpolation(fraction) * delta);
    }
}
