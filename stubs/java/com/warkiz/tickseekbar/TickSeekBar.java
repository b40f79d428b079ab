/*
 * Stand-in for warkiz's TickSeekBar (com.github.warkiz.tickseekbar, not served): a SeekBar with the
 * members the replay bar calls (listener c with seek params d, float progress, checked state).
 */
package com.warkiz.tickseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class TickSeekBar extends SeekBar {
    private c listener;

    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    d params = new d(TickSeekBar.this);
                    params.a = progress;
                    params.c = fromUser;
                    listener.b(params);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.c(TickSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.d(TickSeekBar.this);
            }
        });
    }

    public void setOnSeekChangeListener(c listener) {
        this.listener = listener;
    }

    public synchronized void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    /** The checked (focused-looking) state of the bar. */
    public void setChecked(boolean checked) {
        setActivated(checked);
    }
}
