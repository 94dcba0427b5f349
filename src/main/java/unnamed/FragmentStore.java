/*
 * Looks fragments up by who value; an unknown who gives null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class FragmentStore {
    public final Map<String, FragmentNode> fragments = new HashMap<>();

    public FragmentNode findByWho(String who) {
        return fragments.get(who);
    }
}
