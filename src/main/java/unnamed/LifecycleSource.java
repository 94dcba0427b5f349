/*
 * Accepts observers; adding them is its only declared operation.
 */
package unnamed;

/**
 * The host's lifecycle, which sends its events to the observers added to it.
 */
public interface LifecycleSource {
    void addObserver(ScopedObserver observer);
}
