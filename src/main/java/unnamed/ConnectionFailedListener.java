/*
 * Receives the status, with its error code, of a connection attempt that failed.
 */
package unnamed;

/**
 * The host's listener for failed connections.
 */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionStatus status);
}
