/*
 * Turns a Completable's termination into a Single of Notification. The source's completion or
 * error is emitted as a single notification value through RxJava's MaterializeSingleObserver.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.Notification;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.annotations.Experimental;
import io.reactivex.internal.operators.mixed.MaterializeSingleObserver;

@Experimental()
public final class CompletableMaterialize<T> extends Single<Notification<T>> {

    final Completable source;

    public CompletableMaterialize(Completable source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Notification<T>> child) {
        source.subscribe(new MaterializeSingleObserver<T>(child));
    }
}
