/*
 * Mirrors a Maybe until a second Maybe signals. If the other source succeeds or completes first,
 * the result completes empty. If it fails first, the result fails with its error. The main
 * observer and its OtherObserver each keep their upstream's disposable in their own atomic
 * reference. Only the first terminal event to swap the main reference to DISPOSED is sent
 * downstream.
 */
package unnamed;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class MaybeTakeUntilMaybe<T, U> extends AbstractMaybeOperator<T, T> {

    final MaybeSource<U> other;

    public MaybeTakeUntilMaybe(MaybeSource<T> source, MaybeSource<U> other) {

        super(source);
        this.other = other;
    }

    @Override
    protected void subscribeActual( MaybeObserver<? super T> observer) {

        TakeUntilMainObserver<T, U> parent = new TakeUntilMainObserver<T, U>(observer);
        observer.onSubscribe(parent);
        // The other source is subscribed first. If it ends synchronously, the main reference is
        // already DISPOSED, and setOnce disposes the source's disposable as soon as it arrives.
        other.subscribe(parent.otherObserver);
        source.subscribe(parent);
    }

    final static class TakeUntilMainObserver<T, U> extends AtomicReference<Disposable> implements Disposable, MaybeObserver<T> {

        private static final long serialVersionUID = -2187421758664251153L;

        final MaybeObserver<? super T> downstream;

        final OtherObserver<U> otherObserver;

        TakeUntilMainObserver( MaybeObserver<? super T> downstream) {

            this.downstream = downstream;
            this.otherObserver = new OtherObserver<U>(this);

        }

        @Override
        public void onSubscribe(Disposable d) {

            DisposableHelper.setOnce(this, d);

        }

        @Override
        public void onSuccess( T value) {

            DisposableHelper.dispose(otherObserver);
            // getAndSet lets one terminal signal through. Example: the other source completes at 1
            // s and calls complete(). A source success at 2 s then finds DISPOSED and is dropped.
            if (getAndSet(DisposableHelper.DISPOSED) != DisposableHelper.DISPOSED) {
                downstream.onSuccess(value);
            }
        }

        @Override
        public void onError( Throwable e) {

            DisposableHelper.dispose(otherObserver);
            if (getAndSet(DisposableHelper.DISPOSED) != DisposableHelper.DISPOSED) {
                downstream.onError(e);
            } else {
                // A late error has no observer left, so it goes to RxJavaPlugins.onError instead
                // of being lost.
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {

            DisposableHelper.dispose(otherObserver);
            if (getAndSet(DisposableHelper.DISPOSED) != DisposableHelper.DISPOSED) {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {

            DisposableHelper.dispose(this);
            DisposableHelper.dispose(otherObserver);
        }

        @Override
        public boolean isDisposed() {

            return DisposableHelper.isDisposed(get());
        }

        /**
         * dispose returns true only for the caller that turned the reference to DISPOSED. So the
         * other source's error is delivered only if the main has not ended.
         */
        void error( Throwable e) {

            if (DisposableHelper.dispose(this)) {
                downstream.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
        }

        void complete() {

            if (DisposableHelper.dispose(this)) {
                downstream.onComplete();
            }
        }

        final static class OtherObserver<U> extends AtomicReference<Disposable> implements MaybeObserver<U> {

            private static final long serialVersionUID = -1266041316834525931L;

            final TakeUntilMainObserver<?, U> parent;

            OtherObserver( TakeUntilMainObserver<?, U> parent) {

                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable d) {

                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onSuccess( U value) {

                // The other source's value is ignored. Only the fact that it signalled matters,
                // and the result completes empty.
                parent.complete();
            }

            @Override
            public void onError( Throwable e) {

                parent.error(e);
            }

            @Override
            public void onComplete() {

                parent.complete();
            }
        }
    }
}
