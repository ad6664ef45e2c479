/*
 * Resubscribes to the upstream each time the handler's source emits after an upstream error. Each
 * error is pushed as an item into a serialized PublishSubject that the handler turned into that
 * source. Its items call drain to resubscribe, while its completion or error ends downstream with
 * the same signal. Downstream events pass through HalfSerializer, counted on RetryWhenObserver's
 * own AtomicInteger with errors as the holder, so upstream items and those terminal signals do not
 * overlap.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.HalfSerializer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableRetryWhen<T> extends ObservableUpstream<T, T> {

    final Function<? super Observable<Throwable>, ? extends ObservableSource<?>> handler;

    public ObservableRetryWhen(ObservableSource<T> source, Function<? super Observable<Throwable>, ? extends ObservableSource<?>> handler) {
        super(source);
        this.handler = handler;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Subject<Throwable> signaller = PublishSubject.<Throwable>create().toSerialized();
        ObservableSource<?> other;
        try {
            other = ObjectHelper.requireNonNull(handler.apply(signaller),
                    "The handler returned a null ObservableSource");
        } catch (Throwable ex) {
            // A throwing handler or a null result fails downstream at once, and the upstream is
            // never subscribed; fatal errors are rethrown.
            Exceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return;
        }

        RetryWhenObserver<T> parent = new RetryWhenObserver<T>(observer, signaller, source);
        observer.onSubscribe(parent);

        // Subscribed before drain because PublishSubject only reaches current observers, so the
        // handler's source already listens when the first upstream subscription errors, possibly
        // synchronously.
        other.subscribe(parent.innerObserver);

        parent.drain();
    }


    /**
     * Observes each upstream subscription and is the Disposable handed downstream; its inherited
     * AtomicInteger is HalfSerializer's counter, separate from wip, which only guards drain.
     */
    static final class RetryWhenObserver<T> extends AtomicInteger implements Disposable, Observer<T> {

        private static final long serialVersionUID = 802743776666017014L;

        final Observer<? super T> downstream;

        final Subject<Throwable> signaller;

        final ObservableSource<T> source;

        final AtomicReference<Disposable> upstreamDisposable;

        final AtomicInteger wip;

        final AtomicThrowable errors;

        final RetryWhenInnerObserver innerObserver;

        /**
         * Volatile because errors and resubscriptions may happen on different threads.
         */
        volatile boolean active;

        RetryWhenObserver(Observer<? super T> downstream,
                            Subject<Throwable> signaller,
                            ObservableSource<T> source) {
            this.downstream = downstream;
            this.signaller = signaller;
            this.source = source;
            this.wip = new AtomicInteger();
            this.errors = new AtomicThrowable();
            this.innerObserver = new RetryWhenInnerObserver();
            this.upstreamDisposable = new AtomicReference<Disposable>();
        }

        @Override
        public void onComplete() {
            DisposableHelper.dispose(innerObserver);
            HalfSerializer.onComplete(downstream, this, errors);
        }

        @Override
        public void onNext(T t) {
            HalfSerializer.onNext(downstream, t, this, errors);
        }

        @Override
        public void onError(Throwable e) {
            // Clears the finished subscription without disposing anything; if dispose already ran,
            // the holder stays DISPOSED, so no retry follows.
            DisposableHelper.replace(upstreamDisposable, null);
            // Must be reset before signalling: the handler may react synchronously and reach
            // drain, which resubscribes only when active is false. If its source emits nothing for
            // this error, no resubscription happens.
            active = false;
            // the error is passed on as a value to the handler's source
            signaller.onNext(e);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(upstreamDisposable.get());
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(upstreamDisposable);
            DisposableHelper.dispose(innerObserver);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Each retry brings a new disposable, so replace is used, not setOnce; after dispose,
            // the new one is disposed at once.
            DisposableHelper.replace(upstreamDisposable, disposable);
        }

        void innerError(Throwable ex) {
            DisposableHelper.dispose(upstreamDisposable);
            HalfSerializer.onError(downstream, ex, this, errors);
        }

        void innerNext() {
            drain();
        }

        void innerComplete() {
            DisposableHelper.dispose(upstreamDisposable);
            HalfSerializer.onComplete(downstream, this, errors);
        }

        void drain() {
            // Only the caller that moves wip from 0 runs the loop; others just add to it. Example:
            // the upstream errors synchronously inside subscribe while wip is 1, and the signal
            // reaches drain and raises it to 2. When subscribe returns, decrementAndGet gives 1,
            // so the loop resubscribes instead of recursing.
            if (wip.getAndIncrement() == 0) {
                for (; ; ) {

                    if (isDisposed()) {
                        return;
                    }

                    if (!active) {
                        active = true;
                        source.subscribe(this);
                    }

                    if (wip.decrementAndGet() == 0) {
                        break;
                    }
                }
            }
        }

        /**
         * Subscribes to the handler's source; it is its own disposable holder, and setOnce accepts
         * only the first subscription.
         */
        final class RetryWhenInnerObserver extends AtomicReference<Disposable> implements Observer<Object> {

            private static final long serialVersionUID = 3254781284376480842L;

            @Override
            public void onComplete() {
                innerComplete();
            }

            @Override
            public void onNext(Object t) {
                innerNext();
            }

            @Override
            public void onError(Throwable e) {
                innerError(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                DisposableHelper.setOnce(this, d);
            }
        }
    }
}
