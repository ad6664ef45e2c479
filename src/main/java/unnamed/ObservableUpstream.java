package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Base of the Observable operators here that read one upstream {@link ObservableSource}, as RxJava 2's
 * package-private AbstractObservableWithUpstream (which can't be extended from this package).
 */
public abstract class ObservableUpstream<T, U> extends Observable<U> {

    protected final ObservableSource<T> source;

    protected ObservableUpstream(ObservableSource<T> source) {
        this.source = source;
    }
}
