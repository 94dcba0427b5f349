/*
 * Connects a handler to a named channel by handing the binding itself to the messenger.
 */
package unnamed;

/**
 * A method channel on a messenger; setting its handler registers it under its name.
 */
public final class ChannelBinding {
    private final BinaryBridge messenger;
    public final String name;
    public ChannelCallHandler handler;

    public ChannelBinding(BinaryBridge messenger, String name, MessageCodecs codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setHandler(ChannelCallHandler handler) {
        // The handler is stored before registering, so a call dispatched right after registration
        // already finds it; each call registers again.
        this.handler = handler;
        messenger.setMessageHandler(name, this);
    }
}
