package unnamed;

/**
 * Supplies a {@link ReactivePublisher}.
 */

public interface PublisherSupplier<T> {

    ReactivePublisher<T> createPublisher();

}
