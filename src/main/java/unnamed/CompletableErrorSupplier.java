/*
 * A Completable that, on each subscription, asks the supplier for a Throwable and signals it to
 * the observer as its only event. A null result is turned into a NullPointerException by
 * ObjectHelper. A supplier that throws has its own exception delivered instead, once fatal errors
 * have been rethrown.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.Callable;

public final class CompletableErrorSupplier extends Completable {

    final Callable<? extends Throwable> errorSupplier;

    public CompletableErrorSupplier(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;

    }

    @Override
    protected void subscribeActual(CompletableObserver s) {
        Throwable error;
        try {
            error = ObjectHelper.requireNonNull(errorSupplier.call(), "The error returned is null");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            error = e;
        }

        // EmptyDisposable.error gives the observer onSubscribe and then onError.
        EmptyDisposable.error(error, s);
    }
}
