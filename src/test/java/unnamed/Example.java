/*
 * Drives MultiDelegate through four roles against a Robolectric activity and the in-memory engine
 * messenger, printing each answer: keyboard state over a channel, immersive system UI flags, an
 * ETag payload persisted to disk, and restoration data that is put and then read back.
 */
package unnamed;

import android.app.Activity;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the host: builds MultiDelegate in a few roles with their payloads and prints the answers.
 * Run it with: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        EngineMessenger engine = new EngineMessenger();
        MultiDelegate keyboard = new MultiDelegate((BinaryBridge) engine);
        keyboard.payload = Map.of(4294967309L, 4294967309L);
        // send reaches a handler only if one is bound under "flutter/keyboard"; otherwise the
        // reply is never answered and null is printed.
        EngineMessenger.Reply keys = engine.send("flutter/keyboard", new ChannelCall("getKeyboardState", null));
        System.out.println("keyboard state: " + keys.result);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MultiDelegate(new SystemChromeController(activity), 5).setImmersiveMode(3);
        System.out.println("system UI flags: " + activity.getWindow().getDecorView().getSystemUiVisibility());

        MultiDelegate cache = new MultiDelegate((android.content.Context) activity);
        Long crc = cache.persistEtagPayload("\"etag-1\"", "{\"offerings\":[]}");
        // The quoted tag never reaches the file name, which is the tag's hex SHA-256.
        System.out.println("ETag payload CRC: " + crc + " in " + cache.getEtagFile("\"etag-1\"").getName());

        MultiDelegate restoration = new MultiDelegate(new RestorationDataChannel(false), 0);
        EngineMessenger.Reply put = new EngineMessenger.Reply();
        restoration.onMethodCall(new ChannelCall("put", new byte[]{1, 2, 3}), put);
        EngineMessenger.Reply get = new EngineMessenger.Reply();
        restoration.onMethodCall(new ChannelCall("get", null), get);
        Map data = (Map) get.result;
        // Arrays.toString is needed because a byte array's own toString prints no contents.
        System.out.println("restoration data: enabled=" + data.get("enabled") + " data=" + Arrays.toString((byte[]) data.get("data")));
    }
}
