package unnamed;

/**
 * Dispatches each lifecycle event into its scope.
 */
public final class ScopedObserver {
    private final EventScope scope;
    public final int type;

    public ScopedObserver(EventScope scope, int type) {
        this.scope = scope;
        this.type = type;
    }

    public void onEvent(Object event) {
        scope.dispatch(event);
    }
}
