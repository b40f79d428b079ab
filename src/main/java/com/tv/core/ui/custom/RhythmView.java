/*
 * Draws three bars whose heights follow a triangle wave over a ten-frame cycle, each bar three
 * frames ahead of the last, and redraws every 150 ms while visible.
 */
package com.tv.core.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Marks the programme now playing: three bars that rise and fall while shown.
 */
public class RhythmView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int frame;

    public RhythmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2F8CFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is split into five columns; the bars fill columns 0, 2 and 4.
        float w = getWidth() / 5f;
        float h = getHeight();
        for (int i = 0; i < 3; i++) {
            // At frame 0, bar 0 gives |0-5|/5 = 1, full height; at frame 5 it gives 0, so 30%
            // height.
            float level = 0.3f + 0.7f * Math.abs(((frame + i * 3) % 10) - 5) / 5f;
            canvas.drawRect(i * 2 * w, h * (1 - level), i * 2 * w + w, h, paint);
        }
        // Once hidden, no redraw is posted, so the animation stops until the view is invalidated
        // again.
        if (getVisibility() == VISIBLE) {
            frame++;
            postInvalidateDelayed(150);
        }
    }
}
