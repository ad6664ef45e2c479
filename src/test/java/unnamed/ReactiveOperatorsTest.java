package unnamed;

import static org.junit.Assert.assertEquals;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ReactiveOperatorsTest {
    @Test
    public void operatorsCarryASourceToTheirObserver() {
        new SwitchIfEmpty<Integer>(Flowable.just(1, 2), Maybe.just(9)).test().assertResult(1, 2);
        new SwitchIfEmpty<Integer>(Flowable.<Integer>empty(), Maybe.just(9)).test().assertResult(9);
        new SwitchIfEmpty<Integer>(Flowable.<Integer>empty(), Maybe.<Integer>empty()).test().assertResult();
        new FlowableTakeUntilPredicate<Integer>(Flowable.range(1, 10), v -> v == 3).test().assertResult(1, 2, 3);
        new MaybeFlatMapCombine<Integer, Integer, Integer>(Maybe.just(2), v -> Maybe.just(v * 10), (x, y) -> x + y)
                .test().assertResult(22);
    }

    @Test
    public void cachedSourceRunsItsSourceOnce() {
        AtomicInteger calls = new AtomicInteger();
        CachedSource<Integer> cached = new CachedSource<Integer>(Single.fromCallable(calls::incrementAndGet));
        cached.test().assertResult(1);
        cached.test().assertResult(1);
        assertEquals(1, calls.get());
    }

    @Test
    public void retryWhenResubscribesUntilTheSourceSucceeds() {
        AtomicInteger tries = new AtomicInteger();
        Observable<Integer> flaky = Observable.defer(() -> tries.incrementAndGet() == 3
                ? Observable.just(7) : Observable.<Integer>error(new IllegalStateException()));
        new ObservableRetryWhen<Integer>(flaky, e -> e).test().assertResult(7);
        assertEquals(3, tries.get());
    }
}
