/*
 * Asks the broker for a remote service, naming itself as the client.
 */
package unnamed;

import java.util.Set;

/**
 * A client of a remote service with the scopes it asks for.
 */
public final class ServiceClient {
    public final Set scopes;
    /**
     * Null until someone assigns it.
     */
    public CallbackAdapter failureAdapter;
    private final ServiceBroker broker;

    public ServiceClient(Set scopes, ServiceBroker broker) {
        this.scopes = scopes;
        this.broker = broker;
    }

    public Object getRemoteService(Object accountAccessor, Set scopes) {
        // The scopes argument, not the scopes field, is what goes to the broker.
        return broker.getService(this, scopes);
    }
}
