/* Obfuscated name of RxJava 2's functions.Function (rxjava 2.2.21 is served): the real type under this name. */
package io.reactivex.q;

import io.reactivex.functions.Function;

public interface f_2<T, R> extends Function<T, R> {
}
