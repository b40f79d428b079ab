/*
 * Text view that counts down whole seconds with a CountDownTimer. It shows the remaining count
 * zero-padded to the width of the starting value, followed by a suffix. The duration (6 seconds by
 * default) and the suffix come from XML attributes, and setCountdownTime can change the duration.
 * When the count ends, the listener passed in is treated as the splash screen: it is told the
 * countdown finished, and if it has a callback, the splash handler is told the splash ended.
 */
package com.tv.core.ui.custom;

import app.login.SplashJumpListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import com.dianshijia.uicompat.scale.ScaleTextView;
import com.tv.core.R;
import com.tv.core.ui.ISplashView;
import com.dornelio.tv.splash.SplashView;

// 自定义 TextView 用于倒数计时
public class CountdownTextView extends ScaleTextView {
    public String suffix = "";
    public int countdownTime;
    public int remainingSeconds;
    public CountDownTimer timer;
    /**
     * Padding width for the shown number, so a start of 10 gives 2 and a remaining 5 shows as
     * "05".
     */
    public int digitCount; // 数字位数

    public CountdownTextView(Context context) {
        this(context, null);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.CountdownTextView);

        countdownTime = typed.getInteger(R.styleable.CountdownTextView_textCountdownTime, 6);

        digitCount = String.valueOf(countdownTime).length();
        suffix = typed.getString(R.styleable.CountdownTextView_textSuffix);

        typed.recycle();

        remainingSeconds = countdownTime;
    }


    /**
     * An unchanged value returns early and leaves a running timer alone. A new value cancels and
     * drops the timer, so the next startCountdown builds one of the new length.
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
            // The timer is built once and reused, so the listener from the first call stays
            // attached until setCountdownTime drops the timer.
            timer = new CountDownTimer((long) countdownTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 5999 ms left shows as 5.
                    remainingSeconds = (int) (millisUntilFinished / 1000);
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
                    setText(remains + suffix);
                }

                @Override
                public void onFinish() {
                    remainingSeconds = 0;
                    invalidate();
                    if (listener != null) {
                        // 倒计时结束后通知闪屏页
                        SplashView splashView = (SplashView) listener;
                        splashView.onCountdownFinished();
                        ISplashView.Callback callback = splashView.callback;
                        if (callback != null) {
                            ((SplashJumpListener) callback).owner.splashHandler.onSplashEnd();
                        }
                    }
                }
            };
        }

        // Cancelling first clears pending ticks, so a repeated call restarts from the full
        // duration with a single tick stream.
        timer.cancel();
        timer.start();
    }

    public void cancelCountdown() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public interface CountdownListener {
    }
}
