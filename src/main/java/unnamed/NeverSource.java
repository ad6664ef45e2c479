package unnamed;

public final class NeverSource extends Maybe {
    public static final Maybe INSTANCE = new NeverSource();

    private NeverSource() { }

    @Override
    protected void subscribeActual(DownstreamObserver2 observer) {
        observer.onSubscribe(Observables.NEVER);
    }
}
