/*
 * Creates a security engine object by alias, optionally from one provider.
 */
package unnamed;

import java.security.Provider;

public interface ProviderEngineSource {
    /**
     * Creates the engine for alias from provider, or from the default providers when it is null.
     */
    Object create(String alias, Provider provider);
}
