package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SwitchIfEmpty<T> extends FlowableUpstream<T, T> {

    final MaybeSource<? extends T> other;

    public SwitchIfEmpty(FlowableSource<T> source, MaybeSource<? extends T> other) {

        super( source);
        this.other = other;

    }
    @Override
    protected void subscribeActual( DownstreamSubscriber<? super T> downstream) {

        source.subscribe(new SwitchIfEmptySubscriber<T>(downstream, other));

    }
    static final class SwitchIfEmptySubscriber<T> extends DeferredSubscriber<T, T> implements DownstreamObserver<T> {


        private static final long serialVersionUID = -7346385463600070225L;

        final AtomicReference<Disposable> upstream;

        MaybeSource<? extends T> other;

        boolean isEmpty;

        SwitchIfEmptySubscriber(DownstreamSubscriber<? super T> downstream, MaybeSource<? extends T> other) {
            super(downstream);

            this.other = other;
            this.upstream = new AtomicReference<Disposable>();

        }

        @Override
        public void onNext(T t) {

            this.produced++;
            this.downstream.onNext(t);

        }

        @Override
        public void onError( Throwable t) {

            this.downstream.onError(t);

        }

        @Override
        public void onComplete() {

            if (this.isEmpty) {
                this.downstream.onComplete();
            } else {
                // Main source was empty: switch to the fallback source once
                isEmpty = true;
                this.subscription = SubscriptionUtil.CANCELLED;
                MaybeSource<? extends T> source = other;
                other = null;
                source.subscribe(this);

            }

        }

        @Override
        public void onSubscribe(Disposable d) {

            DisposableHelper.setOnce(this.upstream, d);
        }

        @Override
        public void emit(T v) {

            this.complete(v);
        }

        @Override
        public void cancel() {

            super.cancel();
            DisposableHelper.dispose(upstream);

        }
    }
}
