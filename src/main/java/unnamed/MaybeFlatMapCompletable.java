/*
 * Turns a Maybe into a Completable. A success value goes to the mapper, and the CompletableSource
 * it returns decides how downstream ends. An empty source completes downstream at once, and an
 * error passes straight through. One FlatMapObserver subscribes first to the source and then to
 * the inner completable, so its onComplete and onError serve both stages.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class MaybeFlatMapCompletable<T> extends Completable {
    final MaybeSource<T> source;
    final Function<? super T, ? extends CompletableSource> mapper;

    public MaybeFlatMapCompletable(MaybeSource<T> source, Function<? super T, ? extends CompletableSource> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(CompletableObserver downstream) {
        FlatMapObserver<T> d = new FlatMapObserver<T>(downstream, this.mapper);
        downstream.onSubscribe(d);
        this.source.subscribe(d);
    }

    /**
     * The atomic reference holds the current upstream disposable, first the source's and then the
     * inner completable's. dispose cancels whichever one is held.
     */
    static final class FlatMapObserver<T> extends AtomicReference<Disposable> implements Disposable, CompletableObserver, MaybeObserver<T> {
        private static final long serialVersionUID = -2177128922851101253L;
        final CompletableObserver downstream;
        final Function<? super T, ? extends CompletableSource> mapper;

        FlatMapObserver(CompletableObserver downstream, Function<? super T, ? extends CompletableSource> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(this.get());
        }

        @Override
        public void onSubscribe(Disposable d) {
            // replace swaps in the inner disposable without disposing the finished source's. If
            // the reference is already disposed, the new disposable is disposed instead.
            DisposableHelper.replace(this, d);
        }


        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }


        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public void onSuccess(T value) {
            CompletableSource v;
            try {
                // Example: a mapper returning null makes requireNonNull throw, and downstream gets
                // a NullPointerException with this message instead of an inner subscription.
                v = ObjectHelper.requireNonNull(this.mapper.apply(value), "The mapper returned a null CompletableSource");
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                this.onError(e);
                return;
            }
            // If the observer was disposed while the mapper ran, the inner source is never
            // subscribed.
            if (!this.isDisposed()) {
                v.subscribe(this);
            }

        }
    }
}
