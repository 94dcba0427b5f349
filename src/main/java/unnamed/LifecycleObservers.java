/*
 * Adds a scoped observer to a lifecycle source and does nothing else.
 */
package unnamed;

public final class LifecycleObservers {
    public static void observe(LifecycleSource source, ScopedObserver observer) {
        source.addObserver(observer);
    }
}
