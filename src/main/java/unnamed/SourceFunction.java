package unnamed;

public interface SourceFunction<T> {
    void subscribe(@NonNull Emitter<T> emitter);
}
