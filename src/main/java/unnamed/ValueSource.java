/*
 * Supplies a value on demand through get.
 */
package unnamed;

public interface ValueSource {
    Object get();
}
