/*
 * Wraps a CompletableSource so that side-effect callbacks run around each subscriber's lifecycle.
 * onSubscribe runs before the subscription is passed on, onComplete or onError runs and then
 * onTerminate before the terminal event, onAfterTerminate runs after it, and onDispose runs on
 * downstream disposal. The inner DoOnLifecycleObserver is both the source's observer and the
 * downstream's Disposable. All callbacks are invoked with no null check.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class CompletablePeek extends Completable {
    final CompletableSource source;
    final Consumer<? super Disposable> onSubscribe;
    final Consumer<? super Throwable> onError;
    final Action onComplete;
    final Action onTerminate;
    final Action onAfterTerminate;
    final Action onDispose;

    public CompletablePeek(CompletableSource source, Consumer<? super Disposable> onSubscribe, Consumer<? super Throwable>
            onError, Action onComplete, Action onTerminate, Action onAfterTerminate, Action
                                           onDispose) {
        this.source = source;
        this.onSubscribe = onSubscribe;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onTerminate = onTerminate;
        this.onAfterTerminate = onAfterTerminate;
        this.onDispose = onDispose;
    }

    @Override
    protected void subscribeActual(final CompletableObserver observer) {
        source.subscribe(new DoOnLifecycleObserver(observer));
    }

    final class DoOnLifecycleObserver implements Disposable, CompletableObserver {

        final CompletableObserver downstream;

        Disposable upstream;

        DoOnLifecycleObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onComplete() {
            // A failed onSubscribe callback leaves upstream DISPOSED, so a later completion from
            // the source is dropped here.
            if (upstream == DisposableHelper.DISPOSED) {
                return;
            }
            try {
                onComplete.run();
                onTerminate.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            downstream.onComplete();

            runAfterTerminate();
        }

        @Override
        public void onError(Throwable e) {
            if (upstream == DisposableHelper.DISPOSED) {
                // The downstream already got the subscribe callback's error, so this late error
                // goes to the global RxJavaPlugins handler.
                RxJavaPlugins.onError(e);
                return;
            }
            try {
                CompletablePeek.this.onError.accept(e);
                onTerminate.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // Example: source error A and callback error B reach the downstream as
                // CompositeException(A, B).
                e = new CompositeException(e, ex);
            }

            downstream.onError(e);

            runAfterTerminate();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void dispose() {
            try {
                // A throwing onDispose is reported globally, and the upstream is still disposed.
                onDispose.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
            upstream.dispose();
        }

        @Override
        public void onSubscribe(Disposable d) {
            try {
                onSubscribe.accept(d);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // The upstream is disposed, and the downstream gets onSubscribe and then onError
                // through EmptyDisposable.error.
                d.dispose();
                upstream = DisposableHelper.DISPOSED;
                EmptyDisposable.error(e, downstream);
                return;
            }
            // validate refuses a second onSubscribe, so the first upstream is kept.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        /**
         * The downstream has already terminated, so errors from onAfterTerminate go to
         * RxJavaPlugins.
         */
        void runAfterTerminate() {
            try {
                onAfterTerminate.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }
}
