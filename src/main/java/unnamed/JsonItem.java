/*
 * Wraps one JSON object, kept as given and not copied.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonItem {
    public final JSONObject json;

    public JsonItem(JSONObject json) {
        this.json = json;
    }
}
