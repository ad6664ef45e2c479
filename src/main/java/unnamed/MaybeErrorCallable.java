/*
 * On each subscription, asks the Callable for a Throwable and sends it to the observer as the
 * error, after an already-disposed onSubscribe.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.Callable;

public final class MaybeErrorCallable<T> extends Maybe<T> {
    final Callable<? extends Throwable> errorSupplier;

    public MaybeErrorCallable(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> s) {
        s.onSubscribe(Disposables.disposed());
        Throwable error;
        try {
            // If the callable throws, or returns null and requireNonNull rejects it, that
            // exception becomes the error instead. Fatal errors are rethrown by throwIfFatal.
            error = ObjectHelper.requireNonNull(errorSupplier.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            error = t;
        }
        s.onError(error);
    }
}
