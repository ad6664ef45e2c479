package unnamed;

import org.reactivestreams.Publisher;

/**
 * Supplies a {@link Publisher}.
 */

public interface PublisherSupplier<T> {

    Publisher<T> createPublisher();

}
