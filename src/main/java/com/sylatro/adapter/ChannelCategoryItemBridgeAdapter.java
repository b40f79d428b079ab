/*
 * Leanback bridge adapter for the channel category grid that attaches click, long-click and key
 * listeners to each bound item view and clears them on unbind. Events go to three hooks looked up
 * at event time: getClickListener, getLongClickListener and getKeyNavListener, each of which
 * returns null here. getKeyNavListener adds an up/down callback to the left and right ones.
 * ChannelListBridgeAdapter overrides it and the click hook to drive the player activity.
 */
package com.sylatro.adapter;

import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

public class ChannelCategoryItemBridgeAdapter extends ItemBridgeAdapter {

    public ChannelCategoryItemBridgeAdapter(ObjectAdapter adapter) {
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
                                    // Each hook is called twice per event, once for the null check
                                    // and once for the call, so a subclass that builds a new
                                    // listener on every call creates two of them.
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
                                // Returning true when no hook exists still marks the long press as
                                // handled, so the release does not also raise a click.
                                return true;
                            }
                        });
        viewHolder
                .itemView
                .setOnKeyListener(
                        new View.OnKeyListener() {
                            @Override
                            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                                // Left and right are consumed on both down and up, which blocks
                                // the grid's sideways focus move. The hook runs on each event
                                // except the release, so holding the key repeats onRight or
                                // onLeft.
                                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                                        return true;
                                    }
                                    if (getKeyNavListener() != null) {
                                        getKeyNavListener().onRight();
                                    }
                                    return true;
                                }
                                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                                        return true;
                                    }
                                    if (getKeyNavListener() != null) {
                                        getKeyNavListener().onLeft();
                                    }
                                    return true;
                                }
                                // Up and down are handled only on release. The down event returns
                                // false below, so the grid moves focus first and onUpDown runs
                                // afterwards. Holding the key moves focus once per repeat, yet
                                // onUpDown is called only once, when the key is let go.
                                if (keyEvent.getAction() == KeyEvent.ACTION_UP
                                        && (i == KeyEvent.KEYCODE_DPAD_UP
                                        || i == KeyEvent.KEYCODE_DPAD_DOWN)) {
                                    if (getKeyNavListener() != null) {
                                        getKeyNavListener().onUpDown();
                                    }
                                    return true;
                                }
                                return false;
                            }
                        });
        super.onBind(viewHolder);
    }

    @Override
    protected void onUnbind(ItemBridgeAdapter.ViewHolder viewHolder) {
        super.onUnbind(viewHolder);
        // Removing every listener keeps a recycled view from calling back for the item it showed
        // before.
        viewHolder.itemView.setOnLongClickListener(null);
        viewHolder.itemView.setOnClickListener(null);
        viewHolder.itemView.setOnKeyListener(null);
        viewHolder.itemView.setOnFocusChangeListener(null);
    }

    public KeyNavListener getKeyNavListener() {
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

    public interface KeyNavListener {

        void onRight();

        void onLeft();

        void onUpDown();
    }
}
