/*
 * Sends one update event onward as a message.
 */
package unnamed;

public interface EventSink {
    void sendMessage(UpdateEvent event);
}
