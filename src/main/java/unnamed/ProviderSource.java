/*
 * Supplies a CompletableSource through getProvider for callers to subscribe to.
 */
package unnamed;

import io.reactivex.CompletableSource;

public interface ProviderSource {
    CompletableSource getProvider();
}
