package app.login;

import android.view.View;

public interface OnItemLongClickListener {
    /**
     * Told of a long click on a grid item, with the same arguments as a click.
     */
    boolean onItemLongClick(View parent, int position, ItemPresenter.ItemHolder holder, Object item);
}
