package unnamed;

import java.util.concurrent.Callable;

public final class ErrorEmitter<T> extends AbstractObservable<T> {
    final Callable<? extends Throwable> errorSupplier;

    public ErrorEmitter(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    protected void subscribeActual(DownstreamObserver<? super T> s) {
        s.onSubscribe(EmptyDisposable.complete());
        Throwable error;
        try {
            error = ObjectHelper.requireNonNull(errorSupplier.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            error = t;
        }
        s.onError(error);
    }
}
