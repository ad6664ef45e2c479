package unnamed;

import io.reactivex.Maybe;

/**
 * Creates an RxJava Maybe that yields at most one T.
 */
public interface SourceFactory<T> {
    Maybe<T> create();
}
