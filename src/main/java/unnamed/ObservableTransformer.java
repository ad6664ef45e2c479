package unnamed;

public interface ObservableTransformer<Upstream, Downstream> {

    /**
     * Applies a function to the upstream {@link Observable} and returns an
     * {@link ObservableSource} with optionally different element type.
     * @param upstream the upstream Observable instance
     * @return the transformed ObservableSource instance
     */
    @NonNull2
    ObservableSource<Downstream> apply(@NonNull2 Observable<Upstream> upstream);
}
