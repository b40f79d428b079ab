/*
 * Builds a view intent for the url and posts its launch to the menu corner view's handler.
 * FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an activity.
 */
package app.login;

import android.content.Intent;
import android.net.Uri;

import com.dornelio.tv.menu.ad.MenuCornerView;

/**
 * Opens the menu-corner ad's url in the device's browser.
 */
public class UrlJumpTask implements Runnable {
    public final MenuCornerView view;
    public final String url;

    public UrlJumpTask(MenuCornerView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public void run() {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.handler.post(() -> {
            try {
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                // If the launch throws, for example because no app handles the url, the error is
                // swallowed and the parent menu is laid out again.
                view.relayoutParentMenu();
            }
        });
    }
}
