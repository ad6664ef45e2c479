/*
 * For a source Maybe's success value, calls mapper to get a second MaybeSource, subscribes to it,
 * and emits combiner(sourceValue, innerValue) downstream. Downstream's Disposable is the outer
 * observer. The one inner observer holds, in its AtomicReference, first the source's Disposable
 * and then the inner source's, so dispose cancels whichever stage is active. Empty or error from
 * either stage passes straight to downstream. If the source succeeds but the inner source
 * completes empty, downstream completes with no combined value.
 */
package unnamed;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class MaybeFlatMapCombine<T, U, R> extends AbstractMaybeOperator<T, R> {

    final BiFunction<? super T, ? super U, ? extends R> combiner;

    final Function<? super T, ? extends MaybeSource<? extends U>> mapper;

    public MaybeFlatMapCombine(MaybeSource<T> source,
            Function<? super T, ? extends MaybeSource<? extends U>> mapper,
            BiFunction<? super T, ? super U, ? extends R> combiner) {

        super(source);
        this.mapper = mapper;
        this.combiner = combiner;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super R> observer) {
        source.subscribe(new FlatMapOuterObserver<T, U, R>(observer, mapper, combiner));
    }

    static final class FlatMapOuterObserver<T, U, R>
    implements Disposable, MaybeObserver<T> {

        final InnerCombineObserver<T, U, R> inner;

        final Function<? super T, ? extends MaybeSource<? extends U>> mapper;

        FlatMapOuterObserver(MaybeObserver<? super R> actual, Function<? super T, ? extends MaybeSource<? extends U>> mapper, BiFunction<? super T, ? super U, ? extends R> combiner) {
            // One inner observer is created per subscription. It carries downstream, the combiner
            // and the pending source value.
            this.inner = new InnerCombineObserver<T, U, R>(actual, combiner);
            this.mapper = mapper;
        }

        @Override
        public void onComplete() {
            inner.downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            inner.downstream.onError(e);
        }

        @Override
        public void onSuccess(T t) {
            MaybeSource<? extends U> ms;

            try {
                // A null from mapper becomes an onError instead of a NullPointerException later.
                ms = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null MaybeSource");
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                inner.downstream.onError(e);
                return;
            }

            // replace swaps the finished source Disposable for null without disposing it. It
            // returns false if the subscription was already disposed, so no inner subscription
            // starts then. value is stored before subscribe because the inner source may succeed
            // synchronously.
            if (DisposableHelper.replace(inner, null)) {
                inner.value = t;
                ms.subscribe(inner);
            }
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(inner.get());
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(inner);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Only the first onSubscribe is accepted. Downstream gets the outer observer so it can
            // dispose through it.
            if (DisposableHelper.setOnce(inner, d)) {
                inner.downstream.onSubscribe(this);
            }
        }

        static final class InnerCombineObserver<T, U, R>
        extends AtomicReference<Disposable>
        implements MaybeObserver<U> {

            private static final long serialVersionUID = -2897979525538174559L;

            final MaybeObserver<? super R> downstream;

            final BiFunction<? super T, ? super U, ? extends R> combiner;

            T value;

            InnerCombineObserver(MaybeObserver<? super R> actual, BiFunction<? super T, ? super U, ? extends R> combiner) {
                this.downstream = actual;
                this.combiner = combiner;
            }

            @Override
            public void onSubscribe(Disposable d) {
                // setOnce succeeds here because the reference was reset to null when the source
                // succeeded.
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onSuccess(U value) {
                T v = this.value;
                // Cleared before the combiner runs so the observer stops holding the source value.
                this.value = null;

                R w;
                try {
                    // A null combined result is sent as an error, since a Maybe cannot emit null.
                    w = ObjectHelper.requireNonNull(combiner.apply(v, value), "The resultSelector returned a null value");
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    downstream.onError(e);
                    return;
                }

                downstream.onSuccess(w);
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }
        }
    }
}
