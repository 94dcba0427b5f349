/*
 * Subscribes itself to the lifecycle it is given.
 */
package unnamed;

public interface LifecycleSubscriber {
    void subscribe(LifecycleSource lifecycle);
}
