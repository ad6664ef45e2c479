package unnamed;

import org.reactivestreams.Publisher;

/**
 * Supplies a {@link ReactivePublisher}.
 */

public interface PublisherSupplier<T> {

    Publisher<T> createPublisher();

}
