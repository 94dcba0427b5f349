/*
 * The shared map of product details by id. snapshot copies it under the cache's own lock, and the
 * copy shares the ProductInfo objects.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ProductCache {
    public final Map<String, ProductInfo> entries = new HashMap<>();

    public synchronized ProductCache snapshot() {
        ProductCache copy = new ProductCache();
        copy.entries.putAll(entries);
        return copy;
    }
}
