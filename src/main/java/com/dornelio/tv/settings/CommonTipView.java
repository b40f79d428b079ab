/*
 * A tip view with confirm and cancel buttons. The constructor inflates the layout, adapts the
 * content frame through DensityUtil, and sends both buttons' clicks and focus changes to the
 * inherited listener. setData fills the texts, chooses which button takes focus, and sets whether
 * confirm pulses. onFocusChange then loops a scale animation on confirm while it is unfocused.
 */
package com.dornelio.tv.settings;

import app.login.DensityUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.sylatro.R;
import com.tv.core.ui.settings.ICommonTipView;

public class CommonTipView extends ICommonTipView implements View.OnFocusChangeListener {


    public final TextView tipText;
    public final TextView confirmText;
    public final TextView cancelText;
    /**
     * Set by setData and checked on every focus change; until then it is false, so no pulse runs.
     */
    public boolean animateFocus;
    /**
     * Built lazily on the first loss of focus, then reused.
     */
    public ScaleAnimation focusAnimation;

    public CommonTipView(Context context) {
        this(context, null, 0);
    }

    public CommonTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.layout_common_tip, this, true);
        tipText = root.findViewById(R.id.tv_tip);
        confirmText = root.findViewById(R.id.tv_confirm);
        cancelText = root.findViewById(R.id.tv_cancel);
        DensityUtil.getInstance().adapt(root.findViewById(R.id.fl_content));
        confirmText.setOnClickListener(v -> {
            if (listener != null) listener.onConfirm();
        });
        cancelText.setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
        });

        // Both buttons share one listener; onFocusChange tells them apart by identity.
        confirmText.setOnFocusChangeListener(this);
        cancelText.setOnFocusChangeListener(this);
    }


    @Override
    public void setData(String tip, String confirm, String cancel, boolean focusConfirm, boolean animateFocus) {
        this.animateFocus = animateFocus;
        tipText.setText(tip);
        // A null label keeps the text from the layout.
        if (confirm != null) confirmText.setText(confirm);
        if (cancel != null) cancelText.setText(cancel);
        TextView defaultFocusView = focusConfirm ? confirmText : cancelText;
        defaultFocusView.requestFocus();
        // Also claims focus when the device is in touch mode.
        defaultFocusView.requestFocusFromTouch();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Fires for every focus change on either button, before the animation check.
        if (listener != null) listener.onFocusChanged();
        if (v == confirmText && animateFocus) {
            if (hasFocus) {
                // Regaining focus stops the pulse.
                confirmText.clearAnimation();
            } else {
                if (focusAnimation == null) {
                    // Scales from 0.95 to 1.05 around the centre, 300 ms each way, reversing
                    // endlessly, so an unfocused confirm keeps pulsing.
                    focusAnimation = new ScaleAnimation(0.95f, 1.05f, 0.95f, 1.05f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    focusAnimation.setDuration(300);
                    focusAnimation.setRepeatCount(ScaleAnimation.INFINITE);
                    focusAnimation.setRepeatMode(ScaleAnimation.REVERSE);
                }
                confirmText.startAnimation(focusAnimation);
            }
        }

    }
}
