/*
 * Holds the restoration state shared by both sides: the bytes, whether each side has acted, and a
 * framework reply held back until data exists.
 */
package unnamed;

import java.util.HashMap;

/**
 * The restoration data exchanged with the framework.
 */
public final class RestorationDataChannel {
    public final boolean waitForData;
    public boolean engineHasProvidedData;
    public boolean frameworkHasRequestedData;
    public byte[] restorationData;
    public ChannelReply pendingRequest;

    public RestorationDataChannel(boolean waitForData) {
        this.waitForData = waitForData;
    }

    /**
     * Always marks the data enabled and stores the array itself, so later changes to that array
     * show in the map.
     */
    public static HashMap packageData(byte[] data) {
        HashMap<String, Object> packaged = new HashMap<>();
        packaged.put("enabled", true);
        packaged.put("data", data);
        return packaged;
    }
}
