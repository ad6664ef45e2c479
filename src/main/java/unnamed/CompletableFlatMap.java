package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CompletableFlatMap<T> extends Maybe {
    final MaybeSource<T> source;
    final MapperFunction<? super T, ? extends ServiceHandle> mapper;

    public CompletableFlatMap(MaybeSource<T> source, MapperFunction<? super T, ? extends ServiceHandle> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(DownstreamObserver2 downstream) {
        CompletableFlatMap.FlatMapObserver<T> d = new CompletableFlatMap.FlatMapObserver(downstream, this.mapper);
        downstream.onSubscribe(d);
        this.source.subscribe(d);
    }

    static final class FlatMapObserver<T> extends AtomicReference<Disposable> implements Disposable, DownstreamObserver2, DownstreamObserver<T> {
        private static final long serialVersionUID = -2177128922851101253L;
        final DownstreamObserver2 downstream;
        final MapperFunction<? super T, ? extends ServiceHandle> mapper;

        FlatMapObserver(DownstreamObserver2 downstream, MapperFunction<? super T, ? extends ServiceHandle> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose((AtomicReference) this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed((Disposable) this.get());
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.replace(this, d);
        }


        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }


        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public void onSuccess(T value) {
            ServiceHandle v;
            try {
                v = (ServiceHandle) ObjectHelper.requireNonNull(this.mapper.apply(value), "The mapper returned a null CompletableSource");
            } catch (Throwable e) {
                FatalErrors.throwIfFatal(e);
                this.onError(e);
                return;
            }
            if (!this.isDisposed()) {
                v.subscribe(this);
            }

        }
    }
}
