/*
 * Runs the callable once for each subscriber and delivers its value as the single success, or its
 * exception as the error. The observer gets a Disposable before the call. Each isDisposed check
 * lets a disposal during onSubscribe, or during the call, suppress the signals that follow.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class SingleFromCallable<T> extends Single<T> {
    final Callable<? extends T> callable;

    public SingleFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        Disposable d = Disposables.empty();
        observer.onSubscribe(d);
        if (!d.isDisposed()) {
            T v;
            try {
                // A null return is turned into a NullPointerException with this message and
                // reported through onError.
                v = ObjectHelper.requireNonNull(this.callable.call(), "The callable returned a null value");
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                if (!d.isDisposed()) {
                    observer.onError(e);
                } else {
                    // After disposal the observer must get no signal, so the failure goes to the
                    // global handler instead of being dropped.
                    RxJavaPlugins.onError(e);
                }

                return;
            }

            // Disposal while the callable ran discards the value.
            if (!d.isDisposed()) {
                observer.onSuccess(v);
            }

        }
    }
}
