/*
 * Returns a remote service for a client and the requested scopes.
 */
package unnamed;

import java.util.Set;

/**
 * The host's service broker (Play services), which hands out remote services.
 */
public interface ServiceBroker {
    Object getService(ServiceClient client, Set scopes);
}
