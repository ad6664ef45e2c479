package unnamed;

public interface SourceFactory<T> {
    AbstractObservable<T> create();
}
