/* Stand-in for TickSeekBar's OnSeekChangeListener (obfuscated c): b = onSeeking, c = start, d = stop tracking. */
package com.warkiz.tickseekbar;

public interface c {
    void b(d seekParams);

    void c(TickSeekBar seekBar);

    void d(TickSeekBar seekBar);
}
