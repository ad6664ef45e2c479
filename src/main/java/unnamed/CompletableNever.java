package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class CompletableNever extends Completable {
    /**
     * A single shared instance; each observer gets the NEVER disposable and then no further
     * signal, so it never completes or errors.
     */
    public static final Completable INSTANCE = new CompletableNever();

    private CompletableNever() { }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        observer.onSubscribe(EmptyDisposable.NEVER);
    }
}
