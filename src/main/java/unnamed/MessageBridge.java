/*
 * A binary bridge subtype with no members of its own.
 */
package unnamed;

public interface MessageBridge extends BinaryBridge {
}
