/*
 * Forwards every event unchanged to its scope's queue, on the caller's thread, in call order.
 */
package unnamed;

/**
 * Dispatches each lifecycle event into its scope.
 */
public final class ScopedObserver {
    private final EventScope scope;

    public ScopedObserver(EventScope scope, int type) {
        this.scope = scope;
    }

    public void onEvent(Object event) {
        scope.dispatch(event);
    }
}
