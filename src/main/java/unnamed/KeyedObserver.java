package unnamed;

public abstract class KeyedObserver<K, T> extends FlowableSource<T> {
    final K key;

    protected KeyedObserver(@Nullable2 K key) {
        this.key = key;
    }

    @Nullable2
    public K getKey() {
        return this.key;
    }
}
