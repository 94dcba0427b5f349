/*
 * Maps each view type name to its factory object.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class PlatformViewRegistry {
    public final Map<String, Object> factories = new HashMap<>();
}
