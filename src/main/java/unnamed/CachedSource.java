/*
 * Wraps a single-value source so that all observers share one upstream subscription and each
 * receives the same outcome, whether success or error. Each incoming observer is wrapped in a
 * Subscriber and appended to a copy-on-write array held in an AtomicReference. The observer that
 * moves wip from zero starts the upstream subscription. When the upstream signals, the array is
 * swapped for the TERMINATED sentinel and each entry that is not disposed is notified. Observers
 * arriving later find the sentinel and read the stored value or error directly.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class CachedSource<T> extends Single<T> implements SingleObserver<T> {

    final SingleSource<? extends T> source;

    /**
     * Counts subscribeActual calls whose observer was added to the array; only the call that reads
     * 0 here subscribes to the source.
     */
    final AtomicInteger wip;

    final AtomicReference<Subscriber<T>[]> subscribers;

    /**
     * EMPTY and TERMINATED are both zero-length but distinct arrays, and the code tells them apart
     * by reference, so TERMINATED alone means the outcome is already stored.
     */
    @SuppressWarnings("rawtypes")
    static final Subscriber[] EMPTY = new Subscriber[0];

    @SuppressWarnings("rawtypes")
    static final Subscriber[] TERMINATED = new Subscriber[0];

    /**
     * Written before the array is swapped to TERMINATED; the atomic swap makes them visible to any
     * thread that later reads TERMINATED in addSubscriber.
     */
    T value;
    Throwable error;

    public CachedSource(SingleSource<? extends T> source) {
        this.source = source;
        this.wip = new AtomicInteger();
        this.subscribers = new AtomicReference<Subscriber<T>[]>(EMPTY);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // the upstream disposable is not kept
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(T t) {
        this.value = t;
        // getAndSet hands the current observers to this thread once and makes later addSubscriber
        // calls fail, so no observer is both notified here and replayed in subscribeActual.
        for (Subscriber<T> sub : subscribers.getAndSet(TERMINATED)) {
            if (!sub.isDisposed()) {
                sub.downstream.onSuccess(t);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onError(Throwable t) {
        this.error = t;
        for (Subscriber<T> sub : subscribers.getAndSet(TERMINATED)) {
            if (!sub.isDisposed()) {
                sub.downstream.onError(t);
            }
        }
    }

    /**
     * Copy-on-write append retried until the CAS wins, for example [s1] becoming a new [s1, s2];
     * returns false once terminated so the caller replays the stored outcome instead.
     */
    boolean addSubscriber(Subscriber<T> sub) {
        for (;;) {
            Subscriber<T>[] a = subscribers.get();
            if (a == TERMINATED) {
                return false;
            }

            int n = a.length;
            @SuppressWarnings("unchecked")
            Subscriber<T>[] b = new Subscriber[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = sub;

            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }


    void removeSubscriber(Subscriber<T> sub) {
        for (;;) {
            Subscriber<T>[] a = subscribers.get();
            int n = a.length;
            // Covers both EMPTY and TERMINATED, so disposing after termination leaves the array
            // untouched.
            if (n == 0) {
                return;
            }

            int j = -1;
            for (int i = 0; i < n; i++) {
                if (a[i] == sub) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            Subscriber<T>[] b;

            if (n == 1) {
                b = EMPTY;
            } else {
                // Example: removing index 1 from [a, b, c] copies a, then c shifted down one slot,
                // giving [a, c].
                b = new Subscriber[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    /**
     * The disposal flag is the inherited boolean; the CAS in dispose ensures removal runs once
     * even if dispose is called repeatedly or from several threads.
     */
    static final class Subscriber<T> extends AtomicBoolean implements Disposable {

        private static final long serialVersionUID = 7514387411091976596L;

        final SingleObserver<? super T> downstream;

        final CachedSource<T> parent;

        Subscriber(SingleObserver<? super T> actual, CachedSource<T> parent) {
            this.downstream = actual;
            this.parent = parent;
        }

        @Override
        public void dispose() {
            if (compareAndSet(false, true)) {
                parent.removeSubscriber(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }

    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {

        Subscriber<T> ps = new Subscriber<T>(observer, this);
        observer.onSubscribe(ps);

        if (addSubscriber(ps)) {
            // The observer may have disposed inside onSubscribe above, before it was added;
            // removing it here keeps it out of the array.
            if (ps.isDisposed()) {
                removeSubscriber(ps);
            }
            if (wip.getAndIncrement() == 0) {
                source.subscribe(this);
            }
        } else {
            // Error takes priority: a null error means onSuccess ran, so the cached value is
            // delivered.
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onSuccess(value);
            }
        }
    }
}
