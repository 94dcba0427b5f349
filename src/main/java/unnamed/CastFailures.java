/*
 * Throws a bare ClassCastException whenever raise is called.
 */
package unnamed;

/**
 * Stands where this program has no platform-view classes.
 */
public final class CastFailures {
    public static void raise() {
        throw new ClassCastException();
    }
}
