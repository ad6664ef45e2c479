package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class FlowableTakeUntil<T, U> extends u1053<T> {

    final u75b<T> source;

    final ReactivePublisher<U> other;

    public FlowableTakeUntil(u75b<T> source, ReactivePublisher<U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    protected void subscribeActual(u437<? super T> child) {

        TakeUntilSubscriber<T, U> parent = new TakeUntilSubscriber<T, U>(child, source);

        other.subscribe(parent);
    }

    static final class TakeUntilSubscriber<T, U> extends AtomicReference<Disposable>
            implements Disposable, FlowableSubscriber<U> {

        private static final long serialVersionUID = -8565274649390031272L;

        final u437<? super T> downstream;

        final u75b<T> source;

        SubscriptionHandle upstream;

        boolean done;

        TakeUntilSubscriber(u437<? super T> downstream, u75b<T> source) {
            this.downstream = downstream;
            this.source = source;
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;

            source.subscribe(new TakeUntilObserver<T>(this, downstream));
        }

        @Override
        public void onNext(U t) {
            upstream.cancel();
            onComplete();
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                ErrorHandler.handle(e);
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
        public void onSubscribe(SubscriptionHandle s) {
            if (SubscriptionUtil.validate(this.upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);

                s.request(Long.MAX_VALUE);
            }
        }
    }
}
