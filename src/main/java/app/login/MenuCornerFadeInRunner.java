/*
 * Sets the ad view fully transparent, then animates it to fully opaque over 300 ms.
 */
package app.login;

import com.dornelio.tv.menu.ad.MenuCornerView;

/**
 * Fades the menu-corner ad in again.
 */
public class MenuCornerFadeInRunner implements Runnable {
    public final MenuCornerView view;

    public MenuCornerFadeInRunner(MenuCornerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Alpha is reset first, so the fade starts from invisible even if the view was already
        // showing.
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300).start();
    }
}
