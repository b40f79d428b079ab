package app.activate;

import android.view.View;
import android.view.animation.Animation;

/**
 * Runs the QR page's scan-line sweep again each time it ends, for as long as the line is shown.
 */
public final class ScanAnimationListener2 implements Animation.AnimationListener {
    public final ScanQrActivateView view;

    public ScanAnimationListener2(ScanQrActivateView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (view.scanLine.getVisibility() == View.VISIBLE && view.scanAnimation == animation) {
            view.scanLine.startAnimation(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
