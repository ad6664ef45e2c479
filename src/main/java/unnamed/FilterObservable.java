package unnamed;

/**
 * Relays the items emitted by a {@link FlowableSource} and completes once the predicate
 * returns true for an item.
 */
public final class FilterObservable<T> extends FlowableUpstream<T, T> {
    final Predicate<? super T> predicate;

    /**
     * Constructs a FilterObservable wrapping the supplied source.
     * @param source the source to wrap
     * @param predicate the function returning true to stop after the current value
     */
    public FilterObservable(FlowableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(DownstreamSubscriber<? super T> s) {
        source.subscribe(new FilterSubscriber<T>(s, predicate));
    }

    /**
     * Subscriber that relays every item downstream and cancels the upstream
     * and completes once the predicate returns true.
     *
     * @param <T> the value type
     */
    static final class FilterSubscriber<T> implements FlowableSubscriber<T>, SubscriptionHandle {

        final DownstreamSubscriber<? super T> downstream;

        final Predicate<? super T> predicate;

        SubscriptionHandle upstream;

        boolean done;

        FilterSubscriber(DownstreamSubscriber<? super T> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(SubscriptionHandle s) {
            if (SubscriptionUtil.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            DownstreamSubscriber<? super T> a = downstream;

            a.onNext(t);

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                upstream.cancel();
                onError(e);
                return;
            }
            if (b) {
                done = true;
                upstream.cancel();
                a.onComplete();
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                ErrorHandler.handle(t);
                return;
            }
            done = true;

            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;

            downstream.onComplete();
        }

        @Override
        public void request(long n) {
            upstream.request(n);
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }
    }
}
