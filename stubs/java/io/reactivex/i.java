/* Obfuscated name of RxJava 2's ObservableTransformer (rxjava 2.2.21 is served): the real type under this name. */
package io.reactivex;

public interface i<Upstream, Downstream> extends ObservableTransformer<Upstream, Downstream> {
}
