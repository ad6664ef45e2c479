package unnamed;

import java.util.concurrent.Callable;

public final class FlowableErrorDefer extends u17c {

    final Callable<? extends Throwable> errorSupplier;

    public FlowableErrorDefer(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;

    }

    @Override
    protected void subscribeActual(DownstreamObserver2 s) {
        Throwable error;
        try {
            error = ObjectHelper.requireNonNull(errorSupplier.call(), "The error returned is null");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            error = e;
        }

        Observables.error(error, s);
    }
}
