package app.login;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes and fills the item views of the live screen's grids.
 */
public abstract class ItemPresenter {

    public abstract ItemHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(ItemHolder holder, Object item);

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final View view;

        public ItemHolder(View view) {
            super(view);
            this.view = view;
        }
    }
}
