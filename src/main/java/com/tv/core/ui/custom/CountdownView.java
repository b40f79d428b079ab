/*
 * Draws a countdown: an optional ring whose progress arc grows clockwise from the top as seconds
 * pass, and the remaining seconds, zero-padded and centered. Ring, colors, duration (6 seconds by
 * default) and text style come from XML attributes, with sizes scaled by DensityUtil.
 * startCountdown runs a CountDownTimer that updates remainingSeconds, redraws, and reports to a
 * CountdownListener. onSizeChanged must run before onDraw, because it builds ringBounds and the
 * center point.
 */
package com.tv.core.ui.custom;

import app.login.DensityUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import com.tv.core.R;

// 自定义 View 用于绘制倒计时圆环和数字
public class CountdownView extends View {
    public RectF ringBounds;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect textBounds = new Rect();
    public int ringWidth;
    public final int ringColor;
    public final int progressColor;
    public int countdownTime;
    public int remainingSeconds;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public CountDownTimer timer;
    public int digitCount; // 数字位数
    public float centerX;
    public float centerY;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.CountdownView);
        ringWidth = typed.getDimensionPixelSize(R.styleable.CountdownView_ringWidth, 0);
        ringColor = typed.getColor(R.styleable.CountdownView_ringColor, Color.GRAY);
        progressColor = typed.getColor(R.styleable.CountdownView_progressColor, Color.BLUE);
        countdownTime = typed.getInteger(R.styleable.CountdownView_countdownTime, 6);
        digitCount = String.valueOf(countdownTime).length();

        int textSize = typed.getDimensionPixelSize(R.styleable.CountdownView_textSize, 50);
        int textColor = typed.getColor(R.styleable.CountdownView_textColor, Color.RED);
        boolean textBold = typed.getBoolean(R.styleable.CountdownView_useBoldText, false);

        typed.recycle();
        DensityUtil densityUtil = DensityUtil.getInstance();

        // A ring width of 0 (the default) turns the ring off, and onDraw checks the same field.
        // The scaled width is stored back so that the insets in onSizeChanged match the stroke
        // actually drawn.
        if (ringWidth != 0) {
            ringPaint.setStrokeWidth(ringWidth = densityUtil.scaleWidth(ringWidth));
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        textPaint.setColor(textColor);
        textPaint.setTextSize(densityUtil.scaleText(textSize));
        textPaint.setFakeBoldText(textBold);
        textPaint.setTextAlign(Paint.Align.CENTER);

        remainingSeconds = countdownTime;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ringWidth != 0) {
            // 绘制背景圆环
            ringPaint.setColor(ringColor);
            canvas.drawArc(ringBounds, 0, 360, false, ringPaint);

            // 绘制进度圆环
            ringPaint.setColor(progressColor);
            // The arc covers the elapsed fraction of a full turn. With 6 seconds in total and 2
            // remaining, 4 / 6 * 360 gives 240 degrees, drawn from -90, which is the top of the
            // ring.
            float sweepAngle = (float)(countdownTime - remainingSeconds) / countdownTime * 360;
            canvas.drawArc(ringBounds, -90, sweepAngle, false, ringPaint);
        }

        String remains = String.valueOf(remainingSeconds);
        int len = remains.length();
        if (len < digitCount) {
            // 用 0 补齐至最大位数
            int count = digitCount - len;
            StringBuilder leftBuilder = new StringBuilder();
            for (int i = 0; i < count; i++) {
                leftBuilder.append("0");
            }
            remains = leftBuilder.append(remains).toString();
        }
        // 绘制文本
        textPaint.getTextBounds(remains, 0, remains.length(), textBounds);
        // Centers the glyph box on centerY. Bounds running from -36 to 0 give an offset of 18, so
        // the text spans 18 above and 18 below the center.
        int baseline = -(textBounds.top + textBounds.bottom) / 2;
        canvas.drawText(remains, centerX, centerY + baseline, textPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        int height = getHeight();
        float halfStrokeWidth = ringWidth / 2.0F;
        // Each edge is inset by half the stroke, because a stroke straddles its path. A 10 px ring
        // in a 100 px view gets bounds from 5 to 95.
        ringBounds = new RectF(halfStrokeWidth, halfStrokeWidth, width - halfStrokeWidth, height - halfStrokeWidth);
        centerX = width / 2f;
        centerY = height / 2f;
    }

    /**
     * An equal value returns early and keeps any running timer. Otherwise the timer is dropped so
     * the next start uses the new length, and the view redraws at the full count.
     */
    public void setCountdownTime(int countdownTime) {
        if (this.countdownTime == countdownTime) {
            return;
        }

        this.countdownTime = countdownTime;
        this.digitCount = String.valueOf(this.countdownTime).length();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        remainingSeconds = this.countdownTime;
        invalidate();
    }

    public void startCountdown(final CountdownListener listener) {
        if (timer == null) {
            // The timer is created once and reused, so the listener from the first call stays
            // attached until setCountdownTime clears the timer.
            timer = new CountDownTimer((long) countdownTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 3999 ms left gives 3.
                    remainingSeconds = (int) (millisUntilFinished / 1000);
                    invalidate();
                    if (listener != null) {
                        listener.onTick2(remainingSeconds);
                    }
                }

                @Override
                public void onFinish() {
                    // Set explicitly, because onFinish is a separate callback from onTick.
                    remainingSeconds = 0;
                    invalidate();
                    if (listener != null) {
                        listener.onFinish2();
                    }
                }
            };
        }

        // Cancelling first clears pending ticks, so calling again restarts from the full duration.
        timer.cancel();
        timer.start();
    }

    public void cancelCountdown() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public interface CountdownListener {
        public void onTick2(int seconds);
        public void onFinish2();
    }
}
