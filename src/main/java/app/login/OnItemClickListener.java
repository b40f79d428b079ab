package app.login;

import android.view.View;

public interface OnItemClickListener {
    /**
     * Told when a grid item is clicked, with its position, holder and bound item.
     */
    void onItemClick(View parent, int position, ItemPresenter.ItemHolder holder, Object item);
}
