/*
 * Obfuscated name of mvvmhabit's MaterialDialogUtils (mvvmhabit is not served): the one helper the
 * app calls, a basic title/content dialog builder with OK and cancel buttons.
 */
package me.goldze.mvvmhabit.c;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public final class b {
    private b() {
    }

    /** MaterialDialogUtils.showBasicDialog */
    public static MaterialDialog.Builder a(Context context, String title, String content) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText("确定")
                .negativeText("取消");
    }
}
