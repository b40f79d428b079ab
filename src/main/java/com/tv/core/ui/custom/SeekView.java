/*
 * A seek bar for time-shift TV playback that keeps an integer progress, maps it to a timestamp of
 * timeOffset plus one second per unit, and draws a track, a filled part, a round thumb and a time
 * label above it. Progress moves by D-pad keys or by touch, and both paths clamp it to the range 0
 * to barLimitValue. On key-down the first step is taken at once, and SeekHandler repeats steps
 * until key-up. Touch release, touch cancel and key-up commit the value through the listener, and
 * committedProgress stops the same value from being sent twice. onSizeChanged sets the geometry
 * that onDraw and touch mapping read.
 */
package com.tv.core.ui.custom;

import app.login.BitmapUtil;
import app.login.DensityUtil;
import app.login.TimeShiftSeekListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.tv.core.R;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * 电视节目播放进度seek自定义view
 */
public class SeekView extends View {

    /**
     * One paint is shared by the track, the filled part and both circles, so its colour is set
     * again before each shape is drawn.
     */
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    /**
     * Reused by every draw to format the label time.
     */
    public final Date date = new Date();

    public int barMaxValue;//进度条总值
    /**
     * Progress never goes above this value. It may be smaller than barMaxValue, and then the track
     * to the right of limitX cannot be reached.
     */
    public int barLimitValue;//最大值
    public int progressColor;
    public final int backgroundColor;
    public final int indicatorInnerColor;
    public int indicatorOuterColor;
    public int indicatorInnerRadius;
    public int indicatorOuterRadius;
    /**
     * Null when the attribute is not set. Shown in place of a time when progress sits at the limit
     * and showTextAtLimit is true.
     */
    public final String indicatorText;
    public final int normalTextColor;
    public final int focusedTextColor;
    public final int textSideOffset;
    public final int textTopOffset;

    /**
     * In milliseconds. toTimeMillis adds 1000 ms for each progress unit.
     */
    public long timeOffset;//进度条对应64位时间戳起点
    public float barLength;//进度条bar总长度
    public float barY;//进度条y坐标
    public float barStart, barEnd;//进度条左右端x坐标
    public float limitX;//最大值刻度对应的进度条x坐标
    public int progress;//进度条当前值
    public float thumbX;//移动拖动点x坐标
    public float textX;//显示进度值的x坐标
    public float textBaseline;
    public float textHalfWidth;

    /**
     * Starts at 0, so a first commit of progress 0 sends nothing.
     */
    public int committedProgress;//最近一次已提交给外部处理的进度值
    /**
     * -1 means no key repeat is running. SeekHandler measures how far progress has moved from this
     * value.
     */
    public int repeatStartProgress = -1;//本次长按时起始进度
    /**
     * Key-up resets this to 10, and SeekHandler raises it to 30 or 90 while a key is held.
     */
    public int repeatStep = 10;//长按时每次移动的步长

    public boolean dragging;//拖动标记
    public boolean repeating = false;//长按标记
    public boolean touching = false;//触摸标记
    public boolean showTextAtLimit = true;

    public final int touchSlop;
    public float touchDownX;

    public OnSeekListener seekListener;

    /**
     * Its messages run on the main looper, the same thread that draws and handles input for this
     * view.
     */
    public final SeekHandler seekHandler;
 
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        // draw background
        barPaint.setColor(backgroundColor);
		canvas.drawLine(barStart, barY, barEnd, barY, barPaint);
        // draw progress
        barPaint.setColor(progressColor);
        // Example: barStart 20, barLength 960, progress 50, barMaxValue 100 gives thumbX 20 + 0.5
        // * 960 = 500.
        thumbX = barStart + (progress / (float) barMaxValue) * barLength;
        canvas.drawLine(barStart, barY, thumbX, barY, barPaint);
        // draw thumb
        if (isFocused() || touching) {
            barPaint.setColor(indicatorOuterColor);
            canvas.drawCircle(thumbX, barY, indicatorOuterRadius, barPaint);
        }
        barPaint.setColor(indicatorInnerColor);
        canvas.drawCircle(thumbX, barY, indicatorInnerRadius, barPaint);
        // draw text
        String text;
        if (progress == barLimitValue && showTextAtLimit) {
            text = indicatorText;
        } else {
            date.setTime(toTimeMillis(progress));
            text = BitmapUtil.createFormat("HH:mm:ss").format(date);
        }
        // If the centred label would spill past an end of the bar, it is anchored at that edge and
        // pushed outward by textSideOffset. Example: thumbX 30, barStart 20, half width 50 gives
        // 30 - 50 < 20, so the label is left-aligned and starts at 30 - textSideOffset.
        textHalfWidth = textPaint.measureText(text) / 2;
        textX = thumbX;
        if(thumbX - textHalfWidth < barStart) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            textX -= textSideOffset;
        } else if(thumbX + textHalfWidth > barEnd) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textX += textSideOffset;
        } else {
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
        canvas.drawText(text, textX, textBaseline, textPaint);
	}

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        float outerRadius = indicatorOuterRadius;
        // The bar is inset by the outer radius at both ends and at the bottom so the full thumb
        // circle fits in the view. Example: width 1000, radius 20 gives barStart 20, barEnd 980,
        // barLength 960.
        barLength = width - 2 * outerRadius;
        barY = getHeight() - outerRadius;
        barStart = outerRadius;
        barEnd = width - outerRadius;
        limitX = barStart + (barLimitValue / (float) barMaxValue) * barLength;
        textPaint.getFontMetrics(fontMetrics);
        // fontMetrics.top is negative, so -top is the ascent above the baseline. The label then
        // sits near the top of the view, moved down by textTopOffset.
        textBaseline = -fontMetrics.top - fontMetrics.bottom + textTopOffset;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isEnabled()) {
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // At 0 the key is consumed without starting a repeat.
                if(progress <= 0) {
                    return true;
                }
                // Auto-repeated key-downs from a held key are ignored here, because seekHandler
                // drives the movement instead.
                if (repeating) {
                    return true;
                }
                repeating = true;
                repeatStartProgress = progress;
                // Pending steps are cleared first. One step is taken now, and the repeat starts
                // after 500 ms.
                seekHandler.removeCallbacksAndMessages(null);
                seekHandler.sendEmptyMessageDelayed(0, 500);
                shiftProgress(-repeatStep);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if(progress >= barLimitValue) {
                    return true;
                }
                if (repeating) {
                    return true;
                }
                repeating = true;
                repeatStartProgress = progress;
                seekHandler.removeCallbacksAndMessages(null);
                seekHandler.sendEmptyMessageDelayed(1, 500);
                shiftProgress(repeatStep);
                return true;
            // DOWN is consumed here and not passed to the superclass.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!isEnabled()) {
            return super.onKeyUp(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Stops the repeat loop and resets its state, so the next press starts again at
                // step 10 with a 500 ms delay.
                seekHandler.removeCallbacksAndMessages(null);
                repeating = false;
                repeatStartProgress = -1;
                repeatStep = 10;
                // Notifies only when progress differs from the last committed value, with the same
                // limit rule as commitSeek.
                if (seekListener != null && progress != committedProgress) {
                    long timeMillis;
                    // 到达上限且显示指示文字时以0通知
                    if (progress == barLimitValue && showTextAtLimit) {
                        timeMillis = 0L;
                    } else {
                        timeMillis = toTimeMillis(progress);
                    }
                    ((TimeShiftSeekListener) seekListener).onSeek(timeMillis);
                    if (touching) {
                        touching = false;
                        invalidate();
                    }
                    committedProgress = progress;
                }
                return true;
            // Confirm keys are not consumed and fall through to the superclass.
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (seekListener != null) {
                    ((TimeShiftSeekListener) seekListener).controller.view.onSeekConfirm();
                }
                break;
        }
		return super.onKeyUp(keyCode, event);
	}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final boolean isEnabled = isEnabled();
        if (!isEnabled) {
            return false;
        }
        // Set on every event while enabled. Only a commit of a changed value, by touch or key-up,
        // clears it again.
        touching = true;
        ViewParent parent;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
				touchDownX = event.getX();
                setPressed(true);
                // dragging is set on DOWN, so later MOVE events of the same gesture take the else
                // branch. The slop check runs only for a move that arrives while dragging is
                // false.
                dragging = true;
                updateProgressFromEvent(event);

                // intercept touches
				parent = getParent();
				if (parent == null) {
					break;
				}
				// Stops the parent, for example a scrolling container, from taking over the
				// gesture once the bar has claimed it.
				parent.requestDisallowInterceptTouchEvent(true);

                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dx = Math.abs(event.getX() - touchDownX);
                    if (dx <= touchSlop) {
                        break;
                    }
                    setPressed(true);
                    dragging = true;
                    updateProgressFromEvent(event);
                    parent = getParent();
                    if (parent == null) {
                        break;
                    }
                    parent.requestDisallowInterceptTouchEvent(true);
                } else {
                    updateProgressFromEvent(event);
                }
                break;
            // A cancelled drag still commits the progress reached so far.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    commitSeek();
                    setPressed(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap without a drag still jumps to the touched position and commits it.
                if (!dragging) {
                    dragging = true;
                    updateProgressFromEvent(event);
                    commitSeek();
                } else {
                    updateProgressFromEvent(event);
                    commitSeek();
                    setPressed(false);
                }
                break;
        }
        // Every action is consumed while enabled, so this view gets the rest of the gesture.
        return true;
    }

    public final void commitSeek() {
        // dragging is cleared even when no listener is set.
        dragging = false;
        if (seekListener != null) {
            int tmpProgress = progress;
            if (tmpProgress == committedProgress) {
                return;
            }
            // 到达上限且显示指示文字时以0通知
            if (tmpProgress == barLimitValue && showTextAtLimit) {
                ((TimeShiftSeekListener) seekListener).onSeek(0);
            } else {
                ((TimeShiftSeekListener) seekListener).onSeek(toTimeMillis(progress));
            }
            if (touching) {
                touching = false;
                invalidate();
            }
            committedProgress = tmpProgress;
        }
    }

    public final void updateProgressFromEvent(MotionEvent event) {
        final float x = event.getX();
        int p;
        // Any x at or right of limitX snaps to the limit. Example: barStart 20, barLength 960,
        // barMaxValue 100, x 500 gives (480 / 960) * 100 = 50, and the int cast truncates
        // fractions.
        if (x >= limitX) {
            p = barLimitValue;
        } else if (x > barStart) {//(barStart,limitX)区间刻度算法
            p = (int) (((x - barStart) / barLength) * barMaxValue);
        } else {
            p = 0;
        }
        // Returns early when progress is unchanged, skipping both the redraw and the progress
        // callback.
        if (progress == p) {
            return;
        }
        progress = p;
        invalidate();
        if (seekListener != null) {
            ((TimeShiftSeekListener) seekListener).controller.view.onSeekProgressChanged();
        }
    }

    public final void shiftProgress(int offset) {
        // Clamps to the range 0 to barLimitValue. Example: progress 95, offset 10, limit 100 gives
        // 100.
        int p = progress + offset;
        if (p > barLimitValue) {
            p = barLimitValue;
        } else if (p < 0) {
            p = 0;
        }
        if (progress == p) {
            return;
        }
        progress = p;
        invalidate();
        if (seekListener != null) {
            ((TimeShiftSeekListener) seekListener).controller.view.onSeekProgressChanged();
        }
    }

    public final long toTimeMillis(int progress) {
        // The long cast happens before multiplying, so large progress values do not overflow int.
        // Example: progress 90 gives timeOffset + 90000.
        return timeOffset + ((long) progress) * 1000;
    }

    public void updateTextColor(boolean updateFocus) {
        // The caller passes the focus state, and the label redraws in the matching colour.
        textPaint.setColor(updateFocus ? focusedTextColor : normalTextColor);
        invalidate();
    }

    public void setBarProgressColor(int color) {
        // No invalidate here, so the new colour appears on the next draw.
        this.progressColor = color;
    }

    public void setIndicatorOuterColor(int color) {
        // No invalidate here either, so the new colour is used from the next draw onward.
        indicatorOuterColor = color;
    }

    public void setOnSeekListener(final OnSeekListener seekListener) {
        this.seekListener = seekListener;
    }

    public static class SeekHandler extends Handler {

        /**
         * A weak reference, so queued repeat messages do not keep the view alive.
         */
        public final WeakReference<SeekView> viewRef;

        public SeekHandler(final SeekView view) {
            super(Looper.getMainLooper());
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(final Message msg) {
            final SeekView view = viewRef.get();
            if (view == null) {
                return;

            }
            int repeatStartProgress = view.repeatStartProgress;
            int progress = view.progress;
            // The step is 90 once progress has moved more than 900 units from the press start, and
            // 30 before that. Example: start 1000, progress 80 gives a distance of 920, so the
            // step is 90.
            int repeatStep = (repeatStartProgress != -1 && Math.abs(repeatStartProgress - progress) > 900) ? 90 : 30;
            view.repeatStep = repeatStep;
            // what 0 moves left and 1 moves right, and each message queues the next one 50 ms
            // later. The loop keeps running even at a clamped end, until key-up removes the
            // messages.
            switch (msg.what) {
                case 0:
                    view.shiftProgress(-repeatStep);
                    sendEmptyMessageDelayed(0, 50);
                    break;
                case 1:
                    view.shiftProgress(repeatStep);
                    sendEmptyMessageDelayed(1, 50);
                    break;
            }
        }
    }

    /**
     * Any listener set here must be a TimeShiftSeekListener, because every call casts it to that
     * type.
     */
    public interface OnSeekListener {
    }

    public SeekView(Context context) {
        this(context, null, 0);
    }

    public SeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults apply when an attribute is missing: max and limit 100, progress 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekView);
        barMaxValue = a.getInt(R.styleable.SeekView_barMaxValue, 100);
        barLimitValue = a.getInt(R.styleable.SeekView_barLimitValue, 100);
        progress = a.getInt(R.styleable.SeekView_barProgressValue, 0);
        int barSize = a.getDimensionPixelSize(R.styleable.SeekView_barSize, 10);
        progressColor = a.getColor(R.styleable.SeekView_barProgressColor, 0xFFFF0000);
        backgroundColor = a.getColor(R.styleable.SeekView_barBackgroundColor, 0xFF888888);
        indicatorInnerColor = a.getColor(R.styleable.SeekView_indicatorInnerColor, 0xFFFFFFFF);
        indicatorOuterColor = a.getColor(R.styleable.SeekView_indicatorOuterColor, 0xFFFF0000);
        indicatorInnerRadius = a.getDimensionPixelSize(R.styleable.SeekView_indicatorInnerRadius, 10);
        indicatorOuterRadius = a.getDimensionPixelSize(R.styleable.SeekView_indicatorOuterRadius, 20);
        indicatorText = a.getString(R.styleable.SeekView_indicatorText);
        int textSize = a.getDimensionPixelSize(R.styleable.SeekView_indicatorTextSize, 30);
        normalTextColor = a.getColor(R.styleable.SeekView_indicatorNormalTextColor, 0xFFFFFFFF);
        focusedTextColor = a.getColor(R.styleable.SeekView_indicatorFocusedTextColor, 0xFFFFFFFF);
        a.recycle();

        // Dimensions read in raw units are converted through DensityUtil before use.
        DensityUtil density = DensityUtil.getInstance();
        int barDp = density.dp2px(barSize);
        indicatorInnerRadius = density.scaleSize(indicatorInnerRadius);
        indicatorOuterRadius = density.scaleSize(indicatorOuterRadius);
        int textPx = density.sp2px(textSize);
        textSideOffset = density.scaleSize((int) getResources().getDimension(R.dimen.p_12));
        textTopOffset = density.dp2px((int) getResources().getDimension(R.dimen.p_15));

        barPaint.setStrokeWidth(barDp);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(isFocused() ? focusedTextColor : normalTextColor);
        textPaint.setTextSize(textPx);
        // The minimum horizontal movement checked in the MOVE branch.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Created last, after the fields it reads have been set.
        seekHandler = new SeekHandler(this);
    }
}
