// Stand-in for the Flutter engine's messenger: the engine is not here. It keeps the channel
// bindings by name and delivers a call to a channel's handler with a reply that keeps the answer.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class EngineMessenger implements MessageBridge {
    private final Map<String, ChannelBinding> bindings = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, ChannelBinding binding) {
        bindings.put(channel, binding);
    }

    public Reply send(String channel, ChannelCall call) {
        Reply reply = new Reply();
        ChannelBinding binding = bindings.get(channel);
        if (binding != null && binding.handler != null) {
            binding.handler.onMethodCall(call, reply);
        }
        return reply;
    }

    /** What a handler answered: a result, an error code, or notImplemented. */
    public static final class Reply implements ChannelResult {
        public Object result;
        public String errorCode;
        public boolean notImplemented;
        public boolean answered;

        @Override
        public void success(Object result) {
            this.result = result;
            answered = true;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            this.errorCode = errorCode;
            answered = true;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
            answered = true;
        }
    }
}
