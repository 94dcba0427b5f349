/*
 * Makes a shallow, mutable ArrayList copy of any list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListCopies {
    public static ArrayList copyOf(List list) {
        return new ArrayList(list);
    }
}
