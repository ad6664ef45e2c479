/*
 * Callback that pushes items, an error or completion into the given emitter.
 */
package unnamed;

import io.reactivex.Emitter;
import io.reactivex.annotations.NonNull;

public interface SourceFunction<T> {
    void subscribe(@NonNull Emitter<T> emitter);
}
