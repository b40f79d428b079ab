/* Stand-in for TickSeekBar's SeekParams (obfuscated d): a = progress, c = fromUser. */
package com.warkiz.tickseekbar;

public class d {
    public final TickSeekBar seekBar;
    public int a;
    public boolean c;

    public d(TickSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
