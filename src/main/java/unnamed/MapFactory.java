/*
 * Builds an ordered map; a repeated key keeps its first position but takes the later value: [a=1,
 * b=2, a=3] gives {a=3, b=2}.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapFactory {
    public static Map of(KeyValue[] entries) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (KeyValue entry : entries) {
            map.put(entry.key, entry.value);
        }
        return map;
    }
}
