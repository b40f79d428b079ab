/* Obfuscated name of MVVMHabit's RxBus (b.b, as the Kotlin player was built against it): a() the default bus, b(o) post. */
package me.goldze.mvvmhabit.b;

import me.goldze.mvvmhabit.bus.RxBus;

public final class b {
    private static final b DEFAULT = new b();

    private b() {
    }

    public static b a() {
        return DEFAULT;
    }

    public void b(Object event) {
        RxBus.getDefault().post(event);
    }
}
