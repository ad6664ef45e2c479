package unnamed;

import java.util.concurrent.Callable;

public final class FlowableDefer<T> extends FlowableSource<T> {

    final Callable<? extends ReactivePublisher<? extends T>> supplier;

    public FlowableDefer(Callable<? extends ReactivePublisher<? extends T>> supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(DownstreamSubscriber<? super T> s) {
        ReactivePublisher<? extends T> pub;

        try {
            pub = ObjectHelper.requireNonNull(supplier.call(),
                    "The publisher supplied is null");
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            EmptySubscriptions.error(t, s);
            return;
        }

        pub.subscribe(s);
    }
}
