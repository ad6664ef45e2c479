package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;

public interface ObservableTransformer<Upstream, Downstream> {

    /**
     * Applies a function to the upstream {@link Observable} and returns an
     * {@link ObservableSource} with optionally different element type.
     * @param upstream the upstream Observable instance
     * @return the transformed ObservableSource instance
     */
    @NonNull
    ObservableSource<Downstream> apply(@NonNull Observable<Upstream> upstream);
}
