/*
 * Handles one channel call and answers it through the given result.
 */
package unnamed;

public interface ChannelCallHandler {
    void onMethodCall(ChannelCall call, ChannelResult result);
}
