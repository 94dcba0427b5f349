/*
 * Wraps one listener object of any type, stored as given.
 */
package unnamed;

public final class CallbackAdapter {
    public final Object listener;

    public CallbackAdapter(Object listener) {
        this.listener = listener;
    }
}
