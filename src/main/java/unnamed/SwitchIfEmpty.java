/*
 * A Flowable operator that relays the main source. If that source completes without emitting, the
 * operator subscribes once to a fallback MaybeSource and emits its single value, or completes
 * empty if the fallback has none. A single subscriber object serves as both the Subscriber for the
 * main Flowable and the MaybeObserver for the fallback. Errors from either source pass straight
 * downstream.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.subscribers.SinglePostCompleteSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscriber;

import java.util.concurrent.atomic.AtomicReference;

public final class SwitchIfEmpty<T> extends FlowableUpstream<T, T> {

    final MaybeSource<? extends T> other;

    public SwitchIfEmpty(Flowable<T> source, MaybeSource<? extends T> other) {

        super( source);
        this.other = other;

    }
    @Override
    protected void subscribeActual( Subscriber<? super T> downstream) {

        source.subscribe(new SwitchIfEmptySubscriber<T>(downstream, other));

    }
    static final class SwitchIfEmptySubscriber<T> extends SinglePostCompleteSubscriber<T, T> implements MaybeObserver<T> {


        private static final long serialVersionUID = -7346385463600070225L;

        final AtomicReference<Disposable> upstream;

        MaybeSource<? extends T> other;

        boolean isEmpty;

        SwitchIfEmptySubscriber(Subscriber<? super T> downstream, MaybeSource<? extends T> other) {
            super(downstream);

            this.other = other;
            this.upstream = new AtomicReference<Disposable>();

        }

        @Override
        public void onNext(T t) {

            // Counting items lets onComplete tell an empty source from one that emitted.
            this.produced++;
            this.downstream.onNext(t);

        }

        @Override
        public void onError( Throwable t) {

            this.downstream.onError(t);

        }

        @Override
        public void onComplete() {

            // isEmpty is already true when the fallback finishes without a value, so that second
            // onComplete completes downstream instead of switching again.
            if (this.isEmpty || this.produced != 0L) {
                this.downstream.onComplete();
            } else {
                // Main source was empty: switch to the fallback source once
                isEmpty = true;
                // Marking the main subscription cancelled makes a later cancel a no-op for the
                // main source, which has already finished.
                super.upstream = SubscriptionHelper.CANCELLED;
                MaybeSource<? extends T> source = other;
                // other is cleared before subscribing, so the fallback cannot be subscribed to
                // twice.
                other = null;
                source.subscribe(this);

            }

        }

        @Override
        public void onSubscribe(Disposable d) {

            DisposableHelper.setOnce(this.upstream, d);
        }

        @Override
        public void onSuccess(T v) {

            // complete() from SinglePostCompleteSubscriber honours downstream demand: the value is
            // emitted once requested and is followed by onComplete.
            this.complete(v);
        }

        @Override
        public void cancel() {

            // Cancels the main subscription, then disposes the fallback's Disposable, covering
            // whichever source is active.
            super.cancel();
            DisposableHelper.dispose(upstream);

        }
    }
}
