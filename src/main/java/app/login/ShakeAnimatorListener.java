package app.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dornelio.tv.shared.SharedView;

/**
 * After the share-code screen has shaken off a code that did not match, it shows its hint again.
 */
public final class ShakeAnimatorListener extends AnimatorListenerAdapter {
    public final SharedView view;

    public ShakeAnimatorListener(SharedView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animation.removeListener(this);
        view.resetHint();
    }
}
