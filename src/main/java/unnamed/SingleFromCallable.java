package unnamed;

import java.util.concurrent.Callable;

/**
 * Calls a Callable and emits its value or exception
 *
 * @param <T> the value type
 */

public final class SingleFromCallable<T> extends AbstractObservable<T> implements Callable<T> {

    final Callable<? extends T> callable;

    public SingleFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public T call() throws Exception {
        return callable.call();
    }

    @Override
    protected void subscribeActual(DownstreamObserver<? super T> observer) {
        Disposable disposable = u7cf.empty();
        observer.onSubscribe(disposable);
        if (disposable.isDisposed()) {
            return;
        }

        T value;

        try {
            value = callable.call();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            if (!disposable.isDisposed()) {
                observer.onError(ex);
            } else {
                ErrorHandler.handle(ex);
            }
            return;
        }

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
