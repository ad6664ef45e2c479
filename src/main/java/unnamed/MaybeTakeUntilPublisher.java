/*
 * Relays a Maybe's result unless a Publisher signals first. The Publisher's first item or its
 * completion ends the result empty, and its error ends it with that error. The main observer holds
 * the source's disposable, and the inner subscriber holds the Publisher's Subscription. Each
 * terminal path of the main first cancels the subscription. The getAndSet to DISPOSED on the main
 * reference picks the single signal sent downstream.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

public final class MaybeTakeUntilPublisher<T, U> extends AbstractMaybeOperator<T, T> {
    final Publisher<U> other;

    public MaybeTakeUntilPublisher(MaybeSource<T> source, Publisher<U> other) {
        super(source);
        this.other = other;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> downstream) {
        TakeUntilMainObserver<T, U> parent = new TakeUntilMainObserver<T, U>(downstream);
        downstream.onSubscribe(parent);
        // The Publisher is subscribed before the source. An item or completion it emits during
        // subscribe settles the result, and setOnce then disposes the source's disposable when it
        // arrives.
        this.other.subscribe(parent.otherObserver);
        this.source.subscribe(parent);
    }

    static final class TakeUntilMainObserver<T, U> extends AtomicReference<Disposable> implements Disposable, MaybeObserver<T> {
        private static final long serialVersionUID = -2187421758664251153L;
        final MaybeObserver<? super T> downstream;
        final TakeUntilOtherObserver<U> otherObserver;

        TakeUntilMainObserver(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
            this.otherObserver = new TakeUntilOtherObserver<U>(this);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            // Disposing the main also cancels the Publisher's subscription, so no request stays
            // open.
            SubscriptionHelper.cancel(this.otherObserver);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(this.get());
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }


        @Override
        public void onComplete() {
            // If the subscription has not arrived yet, cancel marks the reference so that setOnce
            // cancels it on arrival.
            SubscriptionHelper.cancel(this.otherObserver);
            if (this.getAndSet(DisposableHelper.DISPOSED) != DisposableHelper.DISPOSED) {
                this.downstream.onComplete();
            }

        }


        @Override
        public void onError(Throwable e) {
            SubscriptionHelper.cancel(this.otherObserver);
            if (this.getAndSet(DisposableHelper.DISPOSED) != DisposableHelper.DISPOSED) {
                this.downstream.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }

        }

        @Override
        public void onSuccess(T value) {
            SubscriptionHelper.cancel(this.otherObserver);
            if (this.getAndSet(DisposableHelper.DISPOSED) != DisposableHelper.DISPOSED) {
                this.downstream.onSuccess(value);
            }

        }

        /**
         * dispose(this) is true only if the main had not ended yet. So the Publisher's error
         * reaches downstream at most once, and otherwise goes to RxJavaPlugins.onError.
         */
        void innerError(Throwable e) {
            if (DisposableHelper.dispose(this)) {
                this.downstream.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }

        }

        void innerComplete() {
            if (DisposableHelper.dispose(this)) {
                this.downstream.onComplete();
            }

        }

        static final class TakeUntilOtherObserver<U> extends AtomicReference<Subscription> implements FlowableSubscriber<U> {
            private static final long serialVersionUID = -1266041316834525931L;
            final TakeUntilMainObserver<?, U> parent;

            TakeUntilOtherObserver(TakeUntilMainObserver<?, U> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Subscription s) {
                // Requests Long.MAX_VALUE, the unbounded amount, because a single item already
                // ends the result and nothing is buffered.
                SubscriptionHelper.setOnce(this, s, Long.MAX_VALUE);
            }


            @Override
            public void onNext(U t) {
                // Example: the Publisher emits before the source succeeds. The subscription is
                // cancelled so no more items come, the source is disposed, and downstream gets
                // onComplete.
                SubscriptionHelper.cancel(this);
                this.parent.innerComplete();
            }

            @Override
            public void onError(Throwable e) {
                // No cancel is needed here, because after onError the Publisher has already
                // terminated.
                this.parent.innerError(e);
            }

            @Override
            public void onComplete() {
                this.parent.innerComplete();
            }
        }
    }
}
