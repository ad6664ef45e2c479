/*
 * Calls the supplier anew for each subscriber and subscribes that subscriber to the publisher it
 * returns, so every subscription gets its own source. If the supplier throws or returns null, the
 * subscriber receives an empty subscription followed by onError.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.EmptySubscription;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import java.util.concurrent.Callable;

public final class FlowableDefer<T> extends Flowable<T> {

    final Callable<? extends Publisher<? extends T>> supplier;

    public FlowableDefer(Callable<? extends Publisher<? extends T>> supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        Publisher<? extends T> pub;

        try {
            pub = ObjectHelper.requireNonNull(supplier.call(),
                    "The publisher supplied is null");
        } catch (Throwable t) {
            // Fatal errors are rethrown rather than delivered as ordinary onError signals.
            Exceptions.throwIfFatal(t);
            EmptySubscription.error(t, s);
            return;
        }

        pub.subscribe(s);
    }
}
