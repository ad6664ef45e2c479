package unnamed;

public interface ProviderSource {
    ServiceHandle getProvider();
}
