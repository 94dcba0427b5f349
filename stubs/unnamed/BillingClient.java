// Stand-in for the app store's billing client: the store is not here. It answers for the
// products that a test's own call added, only once connected; it has no purchase, nothing is paid.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    private final Map<Object, ProductInfo> products = new HashMap<>();
    private boolean ready;

    public void addProduct(ProductInfo product) {
        products.put(product.productId, product);
    }

    public void connect() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public List<ProductInfo> queryProducts(List ids) {
        if (!ready) {
            throw new IllegalStateException("The store is not connected");
        }
        List<ProductInfo> found = new ArrayList<>();
        for (Object id : ids) {
            if (products.containsKey(id)) {
                found.add(products.get(id));
            }
        }
        if (found.isEmpty()) {
            throw new IllegalStateException("The store knows none of " + ids);
        }
        return found;
    }
}
