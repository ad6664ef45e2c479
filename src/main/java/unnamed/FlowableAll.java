/*
 * Emits one Boolean that says whether every item from the source passes the predicate.
 * AllSubscriber asks for all items at once and checks each one as it arrives. On the first failing
 * item it cancels upstream and completes with false. If the source finishes first, it completes
 * with true, so an empty source yields true. DeferredScalarSubscription holds that single result
 * until downstream requests it, and the done flag drops any signal that arrives after a result or
 * an error.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.subscriptions.DeferredScalarSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableAll<T> extends FlowableUpstream<T, Boolean> {

    final Predicate<? super T> predicate;

    public FlowableAll(Flowable<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(Subscriber<? super Boolean> s) {
        source.subscribe(new AllSubscriber<T>(s, predicate));
    }

    static final class AllSubscriber<T> extends DeferredScalarSubscription<Boolean> implements FlowableSubscriber<T> {

        private static final long serialVersionUID = -3521127104134758517L;

        final Predicate<? super T> predicate;

        Subscription upstream;

        /**
         * Set by the first terminal decision, whether a failing item, a completion or an error.
         * Example: items 2, 4, 5, 6 with an "is even" predicate: 5 sets done and completes with
         * false, and 6 is ignored if it still arrives.
         */
        boolean done;

        AllSubscriber(Subscriber<? super Boolean> actual, Predicate<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            complete(true);
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                // A throwing predicate cancels the source before the error is reported, so no more
                // items are produced for a result that is already decided.
                Exceptions.throwIfFatal(e);
                upstream.cancel();
                onError(e);
                return;
            }
            if (!b) {
                done = true;
                upstream.cancel();
                complete(false);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // Errors after a decision cannot reach downstream a second time, so they go to the
                // global handler instead of being lost.
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onSubscribe(Subscription s) {
            // A second onSubscribe is rejected here and the first upstream is kept.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
                // Requesting everything is harmless because downstream demand only governs the
                // single Boolean, not the source items.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void cancel() {
            super.cancel();
            // Downstream cancellation must also stop the source, or it would keep producing items
            // nobody reads.
            upstream.cancel();
        }
    }
}
