/*
 * Adds a gap to the right of each day in the strip: 16 units of a 1920-wide layout, scaled to the
 * screen width by DensityUtil. For example, 8 px on a 960-px-wide screen.
 */
package app.login;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the days of the date strip.
 */
public class DateSpacing extends RecyclerView.ItemDecoration {
    public final int space;

    public DateSpacing(Context context) {
        space = DensityUtil.getInstance().scale(16);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
    }
}
