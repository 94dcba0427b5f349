/*
 * Registers a channel binding under its name; ChannelBinding.setHandler calls this after storing
 * the handler.
 */
package unnamed;

/**
 * The engine's messenger, handed in by the host.
 */
public interface BinaryBridge {
    void setMessageHandler(String channel, ChannelBinding binding);
}
