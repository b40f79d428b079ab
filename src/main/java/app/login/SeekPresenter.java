package app.login;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dornelio.tv.timeshift.TimeShiftView;
import com.sylatro.R;
import com.tv.core.ui.custom.SeekView;

/**
 * Seek row of the time-shift overlay: play/pause button and the seek bar over one programme, whose
 * limit is the live time.
 */
public class SeekPresenter extends ShiftEvent {
    public View playButton;
    public SeekView seekView;
    public TextView startText;
    public TextView endText;
    public long start;
    public long end;

    public SeekPresenter(Context context, ShiftEventListener listener, View view) {
        super(context, listener, view);
    }

    @Override
    public void initViews() {
        playButton = view.findViewById(R.id.iv_shift_play);
        seekView = view.findViewById(R.id.sv_shift_seek);
        startText = view.findViewById(R.id.tv_shift_seek_start);
        endText = view.findViewById(R.id.tv_shift_seek_end);
    }

    @Override
    public void initListeners() {
        playButton.setOnClickListener(v -> ((TimeShiftView) listener).togglePause());
        View.OnFocusChangeListener focus = (v, hasFocus) -> {
            seekView.updateTextColor(seekView.isFocused());
            if (hasFocus) {
                ((TimeShiftView) listener).onFocusTarget(this);
            }
        };
        playButton.setOnFocusChangeListener(focus);
        seekView.setOnFocusChangeListener(focus);
        View.OnKeyListener up = (v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                ((TimeShiftView) listener).onProgramEvent(3);
                return true;
            }
            return false;
        };
        playButton.setOnKeyListener(up);
        seekView.setOnKeyListener(up);
    }

    public void updateRange(boolean loadFirst, long start, long end, long current) {
        setInitialRange(start, end, current);
    }

    /** The bar spans start..end in seconds; it can't pass the live time; the thumb sits at current. */
    public void setInitialRange(long start, long end, long current) {
        this.start = start;
        this.end = end;
        seekView.timeOffset = start;
        seekView.barMaxValue = (int) Math.max(1, (end - start) / 1000);
        long now = AppSettings.instance.getCurrentTime();
        seekView.barLimitValue = (int) Math.max(0, Math.min(seekView.barMaxValue, (now - start) / 1000));
        seekView.progress = (int) Math.max(0, Math.min(seekView.barLimitValue, (current - start) / 1000));
        seekView.committedProgress = seekView.progress;
        startText.setText(BitmapUtil.formatTime(start, "HH:mm"));
        endText.setText(BitmapUtil.formatTime(end, "HH:mm"));
        // the limit's place on the bar is worked out when the size is known
        seekView.requestLayout();
        seekView.invalidate();
    }

    /** Brings the bar up to the playing time and gives it the focus. */
    public void scheduleRefresh() {
        long current = AppSettings.instance.getCurrentTime() - ChannelController.INSTANCE.getElapsedTime();
        if (end > start) {
            setInitialRange(start, end, current);
        }
        seekView.requestFocus();
    }
}
