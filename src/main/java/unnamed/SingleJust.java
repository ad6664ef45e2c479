package unnamed;

/**
 * Emits a constant value to its observers.
 * @param <T> the value type
 */

public final class SingleJust<T> extends AbstractObservable<T>
        implements CallableTask<T> {
    final T value;

    public SingleJust(T value) {
        this.value = value;
    }

    @Override
    protected void subscribeActual(DownstreamObserver<? super T> observer) {
        observer.onSubscribe(u7cf.complete());
        observer.onSuccess(value);
    }

    @Override
    public T call() {
        return value;
    }
}
