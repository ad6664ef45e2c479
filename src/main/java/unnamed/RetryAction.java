package unnamed;

public enum RetryAction implements CombinerFunction<Long, Throwable, RetryAction> {

    STOP,
    ERROR,
    SKIP,
    RETRY;

    @Override
    public RetryAction apply(Long n, Throwable e) {
        return this;
    }
}
