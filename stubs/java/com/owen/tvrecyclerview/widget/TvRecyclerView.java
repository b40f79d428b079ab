/*
 * Stand-in for owen's TvRecyclerView (com.owen:tv-recyclerview, not served): a vertical RecyclerView
 * for D-pad use with the members the app calls. Item focus reports pre-selected / selected, OK and
 * click report a click, a long press a long click, and a key that would leave the list at its edge
 * goes to the in-border listener first (true keeps the focus where it is).
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TvRecyclerView extends RecyclerView {
    public interface OnItemListener {
        void onItemPreSelected(TvRecyclerView parent, View itemView, int position);

        void onItemSelected(TvRecyclerView parent, View itemView, int position);

        void onItemClick(TvRecyclerView parent, View itemView, int position);

        boolean onItemLongClick(TvRecyclerView parent, View itemView, int position);
    }

    public interface OnInBorderKeyEventListener {
        boolean onInBorderKeyEvent(int direction, View focused);
    }

    private OnItemListener itemListener;
    private OnInBorderKeyEventListener borderListener;
    private int selectedPosition;
    private View selectedItem;

    public TvRecyclerView(Context context) {
        this(context, null);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub always uses a vertical LinearLayoutManager, while the library picks its layout
        // manager from the view's layout attributes.
        setLayoutManager(new LinearLayoutManager(context));
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
                child.setFocusable(true);
                // a list without an item listener keeps the clicks its adapter set on the rows
                if (itemListener == null) return;
                child.setOnClickListener(v -> {
                    if (itemListener != null) itemListener.onItemClick(TvRecyclerView.this, v, getChildAdapterPosition(v));
                });
                child.setOnLongClickListener(v -> itemListener != null
                        && itemListener.onItemLongClick(TvRecyclerView.this, v, getChildAdapterPosition(v)));
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {
            }
        });
    }

    public void setOnItemListener(OnItemListener listener) {
        itemListener = listener;
    }

    public void setOnInBorderKeyEventListener(OnInBorderKeyEventListener listener) {
        borderListener = listener;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        if (itemListener != null && child != selectedItem) {
            if (selectedItem != null) itemListener.onItemPreSelected(this, selectedItem, selectedPosition);
            itemListener.onItemSelected(this, child, position);
        }
        selectedItem = child;
        selectedPosition = position;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        scrollToPosition(Math.max(position, 0));
    }

    /** Focuses the selected item (once it is laid out), else the list. */
    public void requestDefaultFocus() {
        ViewHolder holder = findViewHolderForAdapterPosition(selectedPosition);
        if (holder != null) {
            holder.itemView.requestFocus();
        } else {
            requestFocus();
            post(() -> {
                ViewHolder h = findViewHolderForAdapterPosition(selectedPosition);
                if (h != null) h.itemView.requestFocus();
            });
        }
    }

    /**
     * This stub ignores keepFocus and only swaps the adapter, so nothing here holds the focused
     * item across the change.
     */
    public void setAdapter(Adapter adapter, boolean keepFocus) {
        setAdapter(adapter);
    }

    public void scrollToPositionWithOffset(int position, int offset, boolean select) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, offset);
        }
        if (select) selectedPosition = position;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        boolean atBorder = next == null && !canScrollInDirection(direction);
        if (atBorder && borderListener != null && borderListener.onInBorderKeyEvent(direction, focused)) {
            return null;
        }
        return next != null ? next : super.focusSearch(focused, direction);
    }

    private boolean canScrollInDirection(int direction) {
        switch (direction) {
            case FOCUS_UP: return canScrollVertically(-1);
            case FOCUS_DOWN: return canScrollVertically(1);
            default: return false;
        }
    }
}
