/*
 * Serves two jobs: forwarding channel calls to a handler that may appear later, and naming a
 * network's transports. onMethodCall reads the handler from the target on every call. A handler
 * set after registration therefore serves the next call, and until one is set, calls get
 * not-implemented. describeCapabilities is static and needs no instance.
 */
package unnamed;

import android.net.NetworkCapabilities;

import java.util.ArrayList;

/**
 * A channel handler over a target. As a cursor handler (type 18) the target is the role-21
 * MultiDelegate, whose payload is the host's cursor handler once one is set.
 */
public final class CompositeHandler implements ChannelCallHandler {
    public final Object target;

    public CompositeHandler(Object target, int type) {
        this.target = target;
    }

    @Override
    public void onMethodCall(ChannelCall call, ChannelResult result) {
        // The target must be a MultiDelegate here; its payload is read fresh on each call, never
        // cached.
        ChannelCallHandler cursorHandler = (ChannelCallHandler) ((MultiDelegate) target).payload;
        if (cursorHandler == null) {
            result.notImplemented();
        } else {
            cursorHandler.onMethodCall(call, result);
        }
    }

    // A name for each transport the network has; ["none"] for no capabilities or no transport.
    public static ArrayList describeCapabilities(NetworkCapabilities capabilities) {
        ArrayList<String> types = new ArrayList<>();
        // Transports are checked in a fixed order, so a VPN over Wi-Fi gives ["wifi", "vpn"].
        if (capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                types.add("wifi");
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                types.add("ethernet");
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                types.add("mobile");
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                types.add("vpn");
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                types.add("bluetooth");
            }
        }
        if (types.isEmpty()) {
            types.add("none");
        }
        return types;
    }
}
