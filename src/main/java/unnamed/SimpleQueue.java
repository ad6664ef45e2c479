package unnamed;

import java.util.concurrent.ExecutionException;

public interface SimpleQueue<T> {

    boolean offer(@NonNull2 T value);

    boolean offerBoth(@NonNull2 T first, @NonNull2 T second);

    @Nullable2
    T poll() throws InterruptedException, ExecutionException;

    boolean isEmpty();

    void clear();
}
