/*
 * Leanback bridge adapter that attaches click, long-click and D-pad key listeners to each item
 * view as it is bound, and removes them on unbind. The listeners look up three hooks at event
 * time: getClickListener, getLongClickListener and getEdgeListener. All three return null here, so
 * a plain instance consumes left, right and long presses but reports nothing. A subclass overrides
 * whichever hooks it needs.
 */
package com.sylatro.adapter;

import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

public class BaseItemBridgeAdapter extends ItemBridgeAdapter {

    public BaseItemBridgeAdapter(ObjectAdapter adapter) {
        super(adapter, null);
    }

    @Override
    protected void onBind(ItemBridgeAdapter.ViewHolder viewHolder) {
        viewHolder
                .itemView
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (getClickListener() != null) {
                                    // The position is read when the click happens, not when the
                                    // view was bound, so it follows later moves; during a removal
                                    // it can be RecyclerView.NO_POSITION (-1).
                                    getClickListener()
                                            .onItemClick(
                                                    view,
                                                    viewHolder.getViewHolder(),
                                                    viewHolder.getItem(),
                                                    viewHolder.getAdapterPosition());
                                }
                            }
                        });
        viewHolder
                .itemView
                .setOnLongClickListener(
                        new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                if (getLongClickListener() != null) {
                                    return getLongClickListener()
                                            .onItemLongClick(
                                                    view,
                                                    viewHolder.getViewHolder(),
                                                    viewHolder.getItem(),
                                                    viewHolder.getAdapterPosition());
                                }
                                // With no hook the long press is still reported as handled, so the
                                // view does not go on to deliver it as a normal click.
                                return true;
                            }
                        });
        viewHolder
                .itemView
                .setOnKeyListener(
                        new View.OnKeyListener() {
                            @Override
                            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                                // Left and right are always consumed, which keeps the grid's own
                                // focus search from moving sideways. The hook fires on every event
                                // except the release: one press gives a single call, and holding
                                // the key calls it again for each repeated down event.
                                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                                        return true;
                                    }
                                    if (getEdgeListener() != null) {
                                        getEdgeListener().onRight();
                                    }
                                    return true;
                                }
                                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                                        return true;
                                    }
                                    if (getEdgeListener() != null) {
                                        getEdgeListener().onLeft();
                                    }
                                    return true;
                                }
                                // Other keys, including up, down and select, fall through to the
                                // default handling.
                                return false;
                            }
                        });
        super.onBind(viewHolder);
    }

    @Override
    protected void onUnbind(ItemBridgeAdapter.ViewHolder viewHolder) {
        super.onUnbind(viewHolder);
        // Clearing the listeners stops a recycled view from invoking callbacks tied to the holder
        // it showed before.
        viewHolder.itemView.setOnLongClickListener(null);
        viewHolder.itemView.setOnClickListener(null);
        viewHolder.itemView.setOnKeyListener(null);
        viewHolder.itemView.setOnFocusChangeListener(null);
    }

    /**
     * Hook for D-pad left and right; return a listener to be told of those presses.
     */
    public EdgeKeyListener getEdgeListener() {
        return null;
    }

    public OnItemClickListener getClickListener() {
        return null;
    }

    public OnItemLongClickListener getLongClickListener() {
        return null;
    }

    public interface OnItemClickListener {

        void onItemClick(
                View itemView, Presenter.ViewHolder viewHolder, Object item, int position);
    }

    public interface OnItemLongClickListener {

        boolean onItemLongClick(
                View itemView, Presenter.ViewHolder viewHolder, Object item, int position);
    }

    public interface EdgeKeyListener {

        void onRight();

        void onLeft();
    }
}
