/*
 * Stand-in for tv-recyclerview's TvRecyclerView (com.owen:tv-recyclerview is not served): a
 * RecyclerView laid out as a vertical list, with the scroll call the app makes.
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TvRecyclerView extends RecyclerView {

    public TvRecyclerView(Context context) {
        this(context, null);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** Scrolls position to offset px from the top; with isRequestFocus its row then takes focus. */
    public void scrollToPositionWithOffset(final int position, int offset, boolean isRequestFocus) {
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, offset);
        if (isRequestFocus) {
            post(() -> {
                View row = getLayoutManager().findViewByPosition(position);
                if (row != null) row.requestFocus();
            });
        }
    }
}
