/*
 * Serves the keyboard channel by reading the owner's payload at call time, so later payload
 * changes show in later answers.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers "getKeyboardState" with a copy of the pressed keys that the host set as the owner's
 * payload, or an empty map before it sets any.
 */
public final class KeyboardChannelHandler implements ChannelCallHandler {
    private final MultiDelegate owner;

    public KeyboardChannelHandler(MultiDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onMethodCall(ChannelCall call, ChannelResult result) {
        if ("getKeyboardState".equals(call.method)) {
            Map pressedKeys = (Map) owner.payload;
            // The copy keeps an answer already sent from changing if the payload map is modified
            // afterwards.
            result.success(pressedKeys == null ? new HashMap() : new HashMap(pressedKeys));
        } else {
            result.notImplemented();
        }
    }
}
