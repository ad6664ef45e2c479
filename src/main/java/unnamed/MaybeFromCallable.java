/*
 * Runs the callable once per subscriber. A null result ends the Maybe empty instead of with a
 * value.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

/**
 * Calls a Callable and emits its value or exception
 *
 * @param <T> the value type
 */

public final class MaybeFromCallable<T> extends Maybe<T> implements Callable<T> {

    final Callable<? extends T> callable;

    public MaybeFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public T call() throws Exception {
        return callable.call();
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        Disposable disposable = Disposables.empty();
        observer.onSubscribe(disposable);
        // The observer may dispose inside onSubscribe, and then the callable is never run.
        if (disposable.isDisposed()) {
            return;
        }

        T value;

        try {
            value = callable.call();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // After disposal the exception has no observer, so it goes to the global RxJavaPlugins
            // handler instead of being dropped.
            if (!disposable.isDisposed()) {
                observer.onError(ex);
            } else {
                RxJavaPlugins.onError(ex);
            }
            return;
        }

        // If the observer was disposed while the callable ran, the result is discarded.
        if (disposable.isDisposed()) {
            return;
        }
        if (value == null) {
            observer.onComplete();
        } else {
            observer.onSuccess(value);
        }
    }
}
