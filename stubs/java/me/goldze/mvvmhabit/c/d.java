/* Obfuscated name of MVVMHabit's Utils (c.d): a() = getContext, the application. */
package me.goldze.mvvmhabit.c;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public final class d {
    private d() {
    }

    public static Context a() {
        return Utils.getApp();
    }
}
