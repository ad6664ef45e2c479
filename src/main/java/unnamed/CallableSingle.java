package unnamed;

import java.util.concurrent.Callable;

public final class CallableSingle<T> extends Observable<T> {
    final Callable<? extends T> callable;

    public CallableSingle(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Disposable d = EmptyDisposable.create();
        observer.onSubscribe(d);
        if (!d.isDisposed()) {
            Object v;
            try {
                v = ObjectHelper.requireNonNull(this.callable.call(), "The callable returned a null value");
            } catch (Throwable e) {
                FatalErrors.throwIfFatal(e);
                if (!d.isDisposed()) {
                    observer.onError(e);
                } else {
                    ErrorHandler.onError(e);
                }

                return;
            }

            if (!d.isDisposed()) {
                observer.onSuccess((T) v);
            }

        }
    }
}
