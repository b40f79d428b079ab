/*
 * Shows a list in a RecyclerView by handing view creation and binding to one ItemPresenter, whose
 * holder is wrapped in Holder, and reports each row's lifecycle to a Listener. setItems replaces
 * the content and redraws everything. Binding stores the item on the holder, and recycling clears
 * it after the listener has seen it.
 */
package app.login;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that shows a list of items through one ItemPresenter and tells its
 * Listener when item views are bound, unbound, attached, detached and recycled.
 */
public class BridgeAdapter extends RecyclerView.Adapter<BridgeAdapter.Holder> {
    public final ItemPresenter presenter;
    public final List<Object> items = new ArrayList<>();
    public Listener listener;

    public BridgeAdapter(ItemPresenter presenter, Listener listener) {
        this.presenter = presenter;
        this.listener = listener;
        // The listener is told about its single presenter once, with type 0, as soon as the
        // adapter is built, so it must not be null.
        listener.onAttachItem(presenter, 0);
    }

    public void setItems(List<?> list) {
        // The items are copied into the adapter's own list, and a null list leaves it empty.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(presenter.onCreateViewHolder(parent));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.item = items.get(position);
        presenter.onBindViewHolder(holder.presenterHolder, holder.item);
        // Called after the presenter has bound, so the listener sees a filled view with
        // holder.item already set.
        listener.onBindItem(holder);
    }

    @Override
    public void onViewRecycled(Holder holder) {
        // Unbind comes before recycled, and item is cleared only afterwards, so both calls can
        // still read it.
        listener.onUnbindItem(holder);
        listener.onViewRecycled(holder);
        holder.item = null;
    }

    @Override
    public void onViewAttachedToWindow(Holder holder) {
        listener.onViewAttached(holder);
    }

    @Override
    public void onViewDetachedFromWindow(Holder holder) {
        listener.onViewDetached(holder);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ItemPresenter.ItemHolder presenterHolder;
        public Object item;

        public Holder(ItemPresenter.ItemHolder presenterHolder) {
            super(presenterHolder.view);
            this.presenterHolder = presenterHolder;
        }

        public int getItemPosition() {
            return getAdapterPosition();
        }
    }

    public abstract static class Listener {
        public abstract void onAttachItem(ItemPresenter presenter, int type);

        public abstract void onViewAttached(Holder holder);

        public abstract void onViewDetached(Holder holder);

        public abstract void onViewRecycled(Holder holder);

        public abstract void onBindItem(Holder holder);

        public abstract void onUnbindItem(Holder holder);
    }
}
