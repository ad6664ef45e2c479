package unnamed;

import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.EmptySubscription;
import org.reactivestreams.Subscriber;

import java.util.concurrent.Callable;

/**
 * A {@link Flowable} that calls a {@code Callable} to retrieve a Throwable for each Subscriber
 * and emits that.
 * @param <T> the value type of the generated Subscribers
 */
public final class FlowableError<T> extends Flowable<T> {

    final Callable<? extends Throwable> supplier;

    /**
     * Construct a {@code FlowableError} by wrapping the given supplier.
     * @param supplier the callable instance to call for each individual subscriber to
     *                 retrieve the Throwable to emit.
     */
    public FlowableError(Callable<? extends Throwable> supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        Throwable error;

        try {
            error = ObjectHelper.requireNonNull(supplier.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable t) {
            error = t;
            Exceptions.throwIfFatal(error);
        }

        EmptySubscription.error(error, s);
    }
}
