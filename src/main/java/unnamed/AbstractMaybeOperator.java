package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

/**
 * Base of the Maybe operators here that read one upstream {@link MaybeSource}, as RxJava 2's
 * package-private AbstractMaybeWithUpstream (which can't be extended from this package).
 */
public abstract class AbstractMaybeOperator<T, R> extends Maybe<R> {

    protected final MaybeSource<T> source;

    protected AbstractMaybeOperator(MaybeSource<T> source) {
        this.source = source;
    }
}
