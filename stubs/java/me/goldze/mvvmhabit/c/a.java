/* Obfuscated name of MVVMHabit's ConvertUtils (c.a): a(dp) = dp2px. */
package me.goldze.mvvmhabit.c;

import com.blankj.utilcode.util.ConvertUtils;

public final class a {
    private a() {
    }

    public static int a(float dp) {
        return ConvertUtils.dp2px(dp);
    }
}
