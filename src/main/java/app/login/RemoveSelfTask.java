package app.login;

import com.dornelio.tv.menu.ad.MenuCornerView;

/**
 * Takes the menu-corner ad off the menu.
 */
public class RemoveSelfTask implements Runnable {
    public final MenuCornerView view;

    public RemoveSelfTask(MenuCornerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.removeSelf();
    }
}
