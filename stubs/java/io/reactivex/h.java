/* Obfuscated name of RxJava 2's ObservableSource (rxjava 2.2.21 is served): the real type under this name. */
package io.reactivex;

public interface h<T> extends ObservableSource<T> {
}
