package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.util.concurrent.ExecutionException;

public interface SimpleQueue<T> {

    boolean offer(@NonNull T value);

    boolean offerBoth(@NonNull T first, @NonNull T second);

    @Nullable
    T poll() throws InterruptedException, ExecutionException;

    boolean isEmpty();

    void clear();
}
