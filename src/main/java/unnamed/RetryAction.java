package unnamed;

import io.reactivex.functions.BiFunction;

public enum RetryAction implements BiFunction<Long, Throwable, RetryAction> {

    STOP,
    ERROR,
    SKIP,
    RETRY;

    @Override
    public RetryAction apply(Long n, Throwable e) {
        return this;
    }
}
