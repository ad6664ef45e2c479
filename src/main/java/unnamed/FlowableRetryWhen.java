package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class FlowableRetryWhen<T> extends u7e5<T, T> {

    final MapperFunction<? super uaae<Throwable>, ? extends u6be<?>> handler;

    public FlowableRetryWhen(u6be<T> source, MapperFunction<? super uaae<Throwable>, ? extends u6be<?>> handler) {
        super(source);
        this.handler = handler;
    }

    @Override
    protected void subscribeActual(Observer2<? super T> observer) {
        Observable2<Throwable> signaller = Processors.getDefault().newProcessor();
        u6be<?> periodicSource;
        try {
            periodicSource = ObjectHelper.requireNonNull(handler.apply(signaller),
                    "The handler returned a null ObservableSource");
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            Observables.error(ex, observer);
            return;
        }

        RetryWhenSubscriber<T> parent = new RetryWhenSubscriber<T>(observer, signaller, source);
        observer.onSubscribe(parent);

        periodicSource.subscribe(parent.innerObserver);

        parent.drain();
    }


    static final class RetryWhenSubscriber<T> extends AtomicInteger implements Disposable, Observer2<T> {

        private static final long serialVersionUID = 802743776666017014L;

        final Observer2<? super T> downstream;

        final Observable2<Throwable> signaller;

        final u6be<T> source;

        final AtomicReference<Disposable> upstreamDisposable;

        final AtomicInteger wip;

        final ue9f errors;

        final RetryWhenInnerObserver innerObserver;

        volatile boolean active;

        RetryWhenSubscriber(Observer2<? super T> downstream,
                            Observable2<Throwable> signaller,
                            u6be<T> source) {
            this.downstream = downstream;
            this.signaller = signaller;
            this.source = source;
            this.wip = new AtomicInteger();
            this.errors = new ue9f();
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
            DisposableHelper.replace(upstreamDisposable, null);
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

        final class RetryWhenInnerObserver extends AtomicReference<Disposable> implements Observer2<Object> {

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
