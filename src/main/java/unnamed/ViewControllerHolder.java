/*
 * Holds a delegate that can be swapped after construction.
 */
package unnamed;

public final class ViewControllerHolder {
    public Object delegate;

    public ViewControllerHolder(Object delegate) {
        this.delegate = delegate;
    }
}
