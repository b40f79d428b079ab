package com.dornelio.tv.splash;

import app.login.AdTimer;
import app.login.ImageLoader;
import app.login.SplashJumpListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sylatro.R;
import com.tv.core.entity.ad.AdJump;
import com.tv.core.entity.ad.StartAdInfo;
import com.tv.core.ui.ISplashView;
import com.tv.core.ui.custom.CountdownTextView;

/**
 * 开机全屏广告.
 *
 * @see ISplashView
 */
public class SplashView extends ISplashView implements CountdownTextView.CountdownListener,
        View.OnClickListener, View.OnKeyListener {

    // 广告图
    public ImageView adImage;
    // 倒计时
    public CountdownTextView countdownView;
    // 视频布局
    public FrameLayout videoFrame;

    // 开机广告条目信息
    public StartAdInfo adInfo;
    // 广告定时器
    public AdTimer timer = null;

    /**
     * @param context    上下文信息引用
     * @param attributes 属性集
     * @param style      风格
     */
    public SplashView(final Context context, final AttributeSet attributes, final int style) {
        super(context, attributes, style);

        final View view = LayoutInflater.from(context).inflate(R.layout.ad_boot, this, true);

        adImage = view.findViewById(R.id.iv_ad);
        countdownView = view.findViewById(R.id.countdown);
        videoFrame = view.findViewById(R.id.frame_video);
    }

    /**
     * The timer is cancelled before the view is detached. On a second call the removal is skipped
     * because there is no parent.
     */
    @Override
    public void dismiss() {
        // 释放定时器
        if (timer != null) {
            timer.cancel();
        }
        // 从父布局移除
        final ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    /**
     * 倒计时结束,关闭广告.
     */
    public void onCountdownFinished() {
        dismiss();
    }

    /**
     * Shows the boot ad and starts its countdown; a click jumps, DPAD_RIGHT skips.
     */
    public void show(final StartAdInfo info) {
        adInfo = info;
        ImageLoader.load(getContext(), info.picUrl, adImage, null);
        countdownView.setCountdownTime(info.duration);
        countdownView.startCountdown(this);
        setOnClickListener(this);
        setOnKeyListener(this);
        setFocusable(true);
        requestFocus();
    }

    /**
     * @param context   上下文信息
     * @param attribute 属性集
     */
    public SplashView(final Context context, final AttributeSet attribute) {
        this(context, attribute, 0);
    }

    /**
     * @param context 上下文信息
     */
    public SplashView(final Context context) {
        this(context, null);
    }

    @Override
    public void onClick(final View view) {
        // 有跳转信息时关闭广告并跳转
        if (adInfo.getJump() != null) {
            countdownView.cancelCountdown();
            dismiss();
            if (callback != null) {
                final StartAdInfo info = adInfo;
                // The callback must be a SplashJumpListener, or this cast throws.
                final SplashJumpListener listener = (SplashJumpListener) callback;
                listener.owner.presenter.finishSplash();
                // The jump is stored on the presenter only after finishSplash has run.
                listener.owner.presenter.jump = info.getJump();
                final AdJump jump = listener.owner.presenter.jump;
                // A type 1 jump needs the presenter's activity to be non-null; otherwise this
                // throws.
                if (jump != null && jump.getType() == 1
                        && listener.owner.presenter.activity == null) {
                    throw new NullPointerException();
                }
            }
        }
    }

    @Override
    public boolean onKey(final View view, final int keyCode, final KeyEvent event) {
        // Only key-down of D-pad right skips the ad and consumes the event. Every other key and
        // action returns false and passes on.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            countdownView.cancelCountdown();
            dismiss();
            if (callback != null) {
                ((SplashJumpListener) callback).owner.presenter.finishSplash();
            }
            return true;
        }

        return false;
    }
}
