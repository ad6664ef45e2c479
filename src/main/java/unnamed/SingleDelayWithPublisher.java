/*
 * Delays subscribing to a Single until a Publisher signals. The Publisher is subscribed first, and
 * its first item or its completion subscribes the source, whose result then reaches the observer.
 * An error from the Publisher before that goes to the observer, and the source is never
 * subscribed. OtherSubscriber is both the Publisher's subscriber and the observer's Disposable,
 * and it holds the source's Disposable as its AtomicReference value.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.ResumeSingleObserver;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleDelayWithPublisher<T, U> extends Single<T> {

    final SingleSource<T> source;

    final Publisher<U> other;

    public SingleDelayWithPublisher(SingleSource<T> source, Publisher<U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> child) {

        OtherSubscriber<T, U> parent = new OtherSubscriber<T, U>(child, source);

        other.subscribe(parent);
    }

    static final class OtherSubscriber<T, U> extends AtomicReference<Disposable>
            implements Disposable, FlowableSubscriber<U> {

        private static final long serialVersionUID = -8565274649390031272L;

        final SingleObserver<? super T> downstream;

        final SingleSource<T> source;

        Subscription upstream;

        boolean done;

        OtherSubscriber(SingleObserver<? super T> downstream, SingleSource<T> source) {
            this.downstream = downstream;
            this.source = source;
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;

            // ResumeSingleObserver stores the source's Disposable in this reference and forwards
            // success or error downstream, so dispose also reaches the source.
            source.subscribe(new ResumeSingleObserver<T>(this, downstream));
        }

        @Override
        public void onNext(U t) {
            // Only the first item matters. Cancel so the Publisher sends nothing more, then take
            // the completion path, where done stops a second subscription.
            upstream.cancel();
            onComplete();
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                // A late error cannot reach downstream again, so it goes to the global error
                // handler.
                RxJavaPlugins.onError(e);
                return;
            }
            done = true;
            downstream.onError(e);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void dispose() {
            upstream.cancel();
            DisposableHelper.dispose(this);
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                // downstream gets its Disposable before request, since requesting can make the
                // Publisher signal synchronously.
                downstream.onSubscribe(this);

                s.request(Long.MAX_VALUE);
            }
        }
    }
}
