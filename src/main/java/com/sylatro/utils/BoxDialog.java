/*
 * Builds a dialog with no title around a caller's view, gives the window a transparent background
 * so only the view's own drawing shows, then places the window according to LocationView.
 */
package com.sylatro.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A borderless dialog that shows a given view at the centre or along the right edge of the screen.
 */
public class BoxDialog extends Dialog {

    public enum LocationView {CENTER, RIGHT}

    public BoxDialog(Context context, View view, LocationView location, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        // With cancelable false, neither Back nor a tap outside dismisses the dialog.
        setCancelable(cancelable);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // RIGHT pins the window to the end edge, vertically centred, at full height; CENTER
        // changes only the gravity.
        if (location == LocationView.RIGHT) {
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            params.gravity = Gravity.CENTER;
        }
        window.setAttributes(params);
    }
}
