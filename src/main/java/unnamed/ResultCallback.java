/*
 * Receives the result of an intent-sender launch.
 */
package unnamed;

public interface ResultCallback {
    void onIntentSenderResult(Object result);
}
