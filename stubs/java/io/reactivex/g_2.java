/*
 * Obfuscated name of RxJava 2's Observable (rxjava 2.2.21 is served): its factories the app calls,
 * handing on to the real Observable.just / Observable.error.
 */
package io.reactivex;

public final class g_2 {
    private g_2() {
    }

    /** Observable.just */
    public static <T> h<T> w(T item) {
        return Observable.just(item)::subscribe;
    }

    /** Observable.error */
    public static <T> h<T> m(Throwable error) {
        return Observable.<T>error(error)::subscribe;
    }
}
