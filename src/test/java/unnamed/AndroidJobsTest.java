/*
 * Robolectric tests that drive MultiDelegate in its numbered roles, and the engine channels
 * through EngineMessenger, against a real activity. Results are checked only through what the
 * platform exposes: the decor's visibility word, its last haptic feedback, the window's colours
 * and fitting, logcat, and the recorded replies. JUnit builds a new instance for each test, so
 * every test starts with a fresh activity and controller.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.HapticFeedbackConstants;
import android.view.View;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** System chrome, intent-sender results, platform views and the engine's channels. */
@RunWith(RobolectricTestRunner.class)
public class AndroidJobsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SystemChromeController chrome = new SystemChromeController(activity);
    /**
     * Role 5 wraps the controller; the chrome tests call it, then read the decor directly.
     */
    private final MultiDelegate chromeRole = new MultiDelegate(chrome, 5);
    private final View decor = activity.getWindow().getDecorView();

    @Test
    public void immersiveModesSetTheirFlags() {
        // The flag words the decor must hold after modes 1, 2 and 3, in that order; each is
        // compared whole.
        int[] expected = {1798, 3846, 5894};
        for (int mode = 1; mode <= 3; mode++) {
            chrome.edgeToEdgeEnabled = true;
            chromeRole.setImmersiveMode(mode);
            assertEquals(expected[mode - 1], decor.getSystemUiVisibility());
            assertFalse(chrome.edgeToEdgeEnabled);
        }
        // A mode outside 1 to 4 must leave the decor with the word that mode 3 left.
        chromeRole.setImmersiveMode(9);
        assertEquals(5894, decor.getSystemUiVisibility());
    }

    @Test
    public void edgeToEdgeModeStopsFittingAndAppliesTheStyleAgain() {
        SystemChromeStyle style = new SystemChromeStyle();
        style.statusBarColor = Color.RED;
        // The style is placed on the controller directly, so the red status bar can only come from
        // mode 4 reapplying it.
        chrome.currentStyle = style;
        chromeRole.setImmersiveMode(4);
        assertTrue(chrome.edgeToEdgeEnabled);
        assertFalse(activity.getWindow().decorFitsSystemWindows());
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void overlaysClearTheFlagsThatHideThem() {
        int[] flags = new int[4];
        List<List<SystemUiOverlay>> requests = Arrays.asList(List.of(), List.of(SystemUiOverlay.TOP_OVERLAYS),
                List.of(SystemUiOverlay.BOTTOM_OVERLAYS), List.of(SystemUiOverlay.TOP_OVERLAYS, SystemUiOverlay.BOTTOM_OVERLAYS));
        for (int i = 0; i < 4; i++) {
            // Requests run in the order none, top, bottom, both, and each resulting word is read
            // before the next call; the empty list must give the same word as immersive mode 3.
            chromeRole.updateSystemUiFlags(new java.util.ArrayList<>(requests.get(i)));
            flags[i] = decor.getSystemUiVisibility();
        }
        assertArrayEquals(new int[]{5894, 1794, 1284, 1280}, flags);
    }

    @Test
    public void hapticTypesPerformTheirFeedback() {
        // Type 5 must give CONFIRM and type 0 LONG_PRESS; type 8, outside 0 to 7, must leave
        // LONG_PRESS as the last feedback.
        chromeRole.performHaptic(5);
        assertEquals(HapticFeedbackConstants.CONFIRM, shadowOf(decor).lastHapticFeedbackPerformed());
        chromeRole.performHaptic(0);
        assertEquals(HapticFeedbackConstants.LONG_PRESS, shadowOf(decor).lastHapticFeedbackPerformed());
        chromeRole.performHaptic(8);
        assertEquals(HapticFeedbackConstants.LONG_PRESS, shadowOf(decor).lastHapticFeedbackPerformed());
    }

    @Test
    public void readsPlainTextFromTheClipboard() {
        // An empty clipboard gives null.
        assertNull(chromeRole.readClipboardText(ClipboardFormat.PLAIN_TEXT));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
        clipboard.setPrimaryClip(ClipData.newPlainText("label", "copied"));
        assertEquals("copied", chromeRole.readClipboardText(ClipboardFormat.PLAIN_TEXT).toString());
        clipboard.setPrimaryClip(ClipData.newRawUri("label", Uri.parse("file:///tmp/copied")));
        // A URI clip read with a null format must give null.
        assertNull(chromeRole.readClipboardText(null));
    }

    @Test
    public void intentSenderResultsGoToTheOldestLaunch() {
        FragmentHost host = new FragmentHost();
        FragmentNode fragment = new FragmentNode("f1");
        host.fragmentStore.fragments.put("f1", fragment);
        // Role 14 over the host; this first result arrives with no launch pending and must be
        // absorbed without an exception.
        MultiDelegate results = new MultiDelegate(host, 14);
        results.onIntentSenderResult(new ActivityResultData(1, new Intent()));
        host.pendingIntentSenderLaunches.add(new LaunchedFragmentInfo("f1", 7));
        host.pendingIntentSenderLaunches.add(new LaunchedFragmentInfo("gone", 8));
        Intent data = new Intent("done");

        // Goes to the oldest launch, f1 with request code 7, which the store resolves to the
        // fragment.
        results.onIntentSenderResult(new ActivityResultData(Activity.RESULT_OK, data));
        // Goes to the launch named gone, which has no fragment, so only its queue entry is used up
        // and the fragment keeps the earlier result.
        results.onIntentSenderResult(new ActivityResultData(2, new Intent()));

        assertEquals(7, fragment.requestCode);
        assertEquals(Activity.RESULT_OK, fragment.resultCode);
        assertSame(data, fragment.data);
        assertTrue(host.pendingIntentSenderLaunches.isEmpty());
    }

    private MultiDelegate platformViews(FlutterJNI jni) {
        return new MultiDelegate(new ViewControllerHolder(new MultiDelegate(new PlatformViewsHost(activity, jni), 16)), 24);
    }

    @Test
    public void disposingAnUnknownViewIsLoggedAndDropsItsParent() {
        // The parent for id 3 is stored with no view, which is what makes id 3 unknown to dispose.
        MultiDelegate views = new MultiDelegate(new PlatformViewsHost(activity, null), 16);
        ((PlatformViewsHost) views.payload).viewParents.put(3, new Object());
        views.disposeView(3);
        assertEquals(0, ((PlatformViewsHost) views.payload).viewParents.size());
        // The exact tag and message are checked, so changing either breaks this test.
        assertEquals("Disposing unknown platform view with id: 3", ShadowLog.getLogsForTag("PlatformViewsController2").get(0).msg);
    }

    @Test
    public void connectivityCheckNamesTheTransports() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService("connectivity");
        // Role 7 over a CompositeHandler whose target is the activity's ConnectivityManager.
        MultiDelegate connectivity = new MultiDelegate(new CompositeHandler(manager, 7), 7);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), wifi);
        // One reply is reused, so each assertion reads what the latest call left in it.
        EngineMessenger.Reply reply = new EngineMessenger.Reply();
        connectivity.onMethodCall(new ChannelCall("check", null), reply);
        assertEquals(List.of("wifi"), reply.result);

        // Null capabilities for the active network must answer ["none"].
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), null);
        connectivity.onMethodCall(new ChannelCall("check", null), reply);
        assertEquals(List.of("none"), reply.result);

        connectivity.onMethodCall(new ChannelCall("listen", null), reply);
        assertTrue(reply.notImplemented);
    }

    @Test
    public void platformViewsChannelAnswersForUnknownViews() {
        FlutterJNI jni = new FlutterJNI();
        // Enabled here so that the isSurfaceControlEnabled answer below must be true.
        jni.surfaceControlEnabled = true;
        MultiDelegate views = platformViews(jni);
        EngineMessenger.Reply create = new EngineMessenger.Reply();
        views.onMethodCall(new ChannelCall("create", Map.of("id", 1, "viewType", "map", "direction", 0)), create);
        // No factory is registered for the view type map, so create must answer with the error
        // code error.
        assertEquals("error", create.errorCode);

        // The touch arguments as a positional list, led by view id 1, which no view has.
        Object[] touch = {1, 0, 0, 0, 1, null, null, 0, 0, 1.0, 1.0, 0, 0, 0, 0, 0L};
        ChannelCall[] unknownViewCalls = {new ChannelCall("dispose", Map.of("id", 1)),
                new ChannelCall("setDirection", Map.of("id", 1, "direction", 1)),
                new ChannelCall("clearFocus", 1), new ChannelCall("touch", Arrays.asList(touch))};
        for (ChannelCall call : unknownViewCalls) {
            EngineMessenger.Reply reply = new EngineMessenger.Reply();
            // A non-null starting value, so success(null) can be told apart from no answer at all.
            reply.result = "unset";
            views.onMethodCall(call, reply);
            // Every call on the unknown view must answer success with null, never an error.
            assertTrue(call.method, reply.answered && reply.result == null && reply.errorCode == null);
        }

        EngineMessenger.Reply surface = new EngineMessenger.Reply();
        views.onMethodCall(new ChannelCall("isSurfaceControlEnabled", null), surface);
        assertEquals(true, surface.result);
        EngineMessenger.Reply other = new EngineMessenger.Reply();
        views.onMethodCall(new ChannelCall("offset", null), other);
        assertTrue(other.notImplemented);
    }

    @Test
    public void restorationDataIsPutThenGot() {
        // Role 0 over a channel that does not wait for data, so get answers at once.
        MultiDelegate restoration = new MultiDelegate(new RestorationDataChannel(false), 0);
        byte[] data = {4, 2};
        restoration.onMethodCall(new ChannelCall("put", data), new EngineMessenger.Reply());
        EngineMessenger.Reply get = new EngineMessenger.Reply();
        restoration.onMethodCall(new ChannelCall("get", null), get);
        // Map equality compares the byte array by identity, so this also proves put kept the very
        // array it was given.
        assertEquals(Map.of("enabled", true, "data", data), get.result);

        EngineMessenger.Reply other = new EngineMessenger.Reply();
        restoration.onMethodCall(new ChannelCall("clear", null), other);
        assertTrue(other.notImplemented);
    }

    @Test
    public void aGetWaitingForTheEngineIsHeld() {
        RestorationDataChannel channel = new RestorationDataChannel(true);
        EngineMessenger.Reply get = new EngineMessenger.Reply();
        new MultiDelegate(channel, 0).onMethodCall(new ChannelCall("get", null), get);
        // With waitForData set and no engine data, the reply is kept unanswered and the
        // framework's request is recorded.
        assertSame(get, channel.pendingRequest);
        assertFalse(get.answered);
        assertTrue(channel.frameworkHasRequestedData);
    }

    @Test
    public void keyboardChannelAnswersThePressedKeys() {
        EngineMessenger engine = new EngineMessenger();
        // The cast picks the constructor overload that serves flutter/keyboard on this messenger.
        MultiDelegate keyboard = new MultiDelegate((BinaryBridge) engine);
        ChannelCall state = new ChannelCall("getKeyboardState", null);
        // Before any payload is set, the answer is an empty map.
        assertEquals(Map.of(), engine.send("flutter/keyboard", state).result);
        Map<Long, Long> pressed = new HashMap<>(Map.of(0x61L, 0x70004L));
        // Set after construction; the next call must see it, because the handler reads the payload
        // on each call.
        keyboard.payload = pressed;
        assertEquals(pressed, engine.send("flutter/keyboard", state).result);
    }

    @Test
    public void cursorCallsReachTheHandlerOnceSet() {
        EngineMessenger engine = new EngineMessenger();
        // The MessageBridge cast picks the overload that serves flutter/mousecursor.
        MultiDelegate cursor = new MultiDelegate((MessageBridge) engine);
        ChannelCall activate = new ChannelCall("activateSystemCursor", Map.of("kind", "click"));
        // With no cursor handler yet, the call must get not-implemented.
        assertTrue(engine.send("flutter/mousecursor", activate).notImplemented);
        // A handler that echoes the arguments; though set after registration, it must serve the
        // next call.
        cursor.payload = (ChannelCallHandler) (call, result) -> result.success(call.arguments);
        assertEquals(activate.arguments, engine.send("flutter/mousecursor", activate).result);
    }
}
