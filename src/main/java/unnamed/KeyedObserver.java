package unnamed;

import io.reactivex.annotations.Nullable;
import io.reactivex.flowables.GroupedFlowable;

public abstract class KeyedObserver<K, T> extends GroupedFlowable<K, T> {
    final K key;

    protected KeyedObserver(@Nullable K key) {
        super(key);
        this.key = key;
    }

    @Nullable
    public K getKey() {
        return this.key;
    }
}
