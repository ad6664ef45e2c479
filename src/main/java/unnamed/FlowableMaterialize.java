package unnamed;

@Marker()
public final class FlowableMaterialize<T> extends u1053<Notification<T>> {

    final u17c source;

    public FlowableMaterialize(u17c source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(u437<? super Notification<T>> child) {
        source.subscribe(new MaterializeObserver<T>(child));
    }
}
