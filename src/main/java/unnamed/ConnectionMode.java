/*
 * The connection mode passed to ensureConnected; NONE is the only value.
 */
package unnamed;

public enum ConnectionMode {
    NONE
}
