/*
 * Each subscriber gets a disposed handle and then the same value through onSuccess, with no
 * disposal check in between.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.fuseable.ScalarCallable;

/**
 * Emits a constant value to its observers.
 * @param <T> the value type
 */

public final class MaybeJust<T> extends Maybe<T>
        implements ScalarCallable<T> {
    final T value;

    public MaybeJust(T value) {
        this.value = value;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        observer.onSubscribe(Disposables.disposed());
        observer.onSuccess(value);
    }

    @Override
    public T call() {
        return value;
    }
}
