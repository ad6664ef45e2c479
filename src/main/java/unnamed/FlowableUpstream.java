package unnamed;

import io.reactivex.Flowable;

/**
 * Base of the Flowable operators here that read one upstream {@link Flowable}, as RxJava 2's
 * package-private AbstractFlowableWithUpstream (which can't be extended from this package).
 */
public abstract class FlowableUpstream<T, R> extends Flowable<R> {

    protected final Flowable<T> source;

    protected FlowableUpstream(Flowable<T> source) {
        this.source = source;
    }
}
