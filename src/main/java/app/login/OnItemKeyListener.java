package app.login;

import android.view.KeyEvent;
import android.view.View;

public interface OnItemKeyListener {
    /**
     * Receives a key event on a grid item, together with its position, key code, holder and item.
     */
    boolean onItemKey(View parent, int position, KeyEvent event, int keyCode, ItemPresenter.ItemHolder holder, Object item);
}
