/*
 * Stand-in for Kevin Zhou's BaseDialog (a DialogFragment base, no served coordinate), under the
 * obfuscated member names the app's dialogs were built against: e() creates the view, v() sets up
 * the window when the dialog starts, the one-letter getters and setters hold the window options.
 */
package com.kevin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class BaseDialog extends DialogFragment {
    private int animStyle;
    private float dimAmount = 0.5f;
    private boolean dimEnabled = true;
    private int gravity = Gravity.CENTER;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private float heightRatio;
    private float offsetYRatio;
    private int[] padding;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private float widthRatio;
    private int x;
    private int y;
    private boolean canceledOnTouchOutside = true;

    /** Creates the dialog's content view. */
    public abstract View e(@Nullable Context context, @NonNull LayoutInflater inflater, @Nullable ViewGroup parent);

    /** Sets up the dialog's window from the options. */
    public void v(@NonNull Dialog dialog) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return e(getContext(), inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            v(dialog);
        }
    }

    public int f() { return animStyle; }
    public float g() { return dimAmount; }
    public boolean h() { return dimEnabled; }
    public int i() { return gravity; }
    public int j() { return height; }
    public float k() { return heightRatio; }
    public float l() { return offsetYRatio; }
    public int[] m() { return padding; }
    public int n() { return width; }
    public float o() { return widthRatio; }
    public int p() { return x; }
    public int q() { return y; }

    /** Whether the dialog is showing. */
    public boolean r() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    public BaseDialog s(float dimAmount) { this.dimAmount = dimAmount; return this; }
    public BaseDialog t(boolean cancelable) { setCancelable(cancelable); return this; }
    public BaseDialog u(boolean canceledOnTouchOutside) { this.canceledOnTouchOutside = canceledOnTouchOutside; return this; }
    public BaseDialog w(float offsetYRatio) { this.offsetYRatio = offsetYRatio; return this; }
    public BaseDialog x(boolean dimEnabled) { this.dimEnabled = dimEnabled; return this; }
    public BaseDialog y(int gravity) { this.gravity = gravity; return this; }
}
