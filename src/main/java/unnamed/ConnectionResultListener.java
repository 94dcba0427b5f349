/*
 * Receives a connection status whenever the caller reports a change.
 */
package unnamed;

public interface ConnectionResultListener {
    void onStatusChanged(ConnectionStatus status);
}
