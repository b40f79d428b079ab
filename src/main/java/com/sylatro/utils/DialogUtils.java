/*
 * Creates AlertDialog builders whose context is wrapped in a dialog theme: Holo light or dark from
 * API 11 upward, and the plain dialog theme below that.
 */
package com.sylatro.utils;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.ContextThemeWrapper;

public class DialogUtils {

    public static AlertDialog.Builder createDialogBuilder(final Context ctx, final boolean lightTheme) {
        return new AlertDialog.Builder(new ContextThemeWrapper(ctx, getDialogTheme(lightTheme)));
    }

    @TargetApi(11)
    public static int getDialogTheme(final boolean lightTheme) {
        // Below API 11 lightTheme has no effect.
        if (Build.VERSION.SDK_INT >= 11) {
            return lightTheme ? android.R.style.Theme_Holo_Light_Dialog : android.R.style.Theme_Holo_Dialog;
        }
        return android.R.style.Theme_Dialog;
    }
}
