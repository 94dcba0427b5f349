/*
 * Receives the outcome of a product details query: type 0 expects a Throwable, and every other
 * type expects a list of ProductInfo.
 */
package unnamed;

import java.util.List;

/**
 * Type 1 puts the product details it gets into the product cache; type 0 logs the store's error.
 */
public final class BillingResultHandler {
    private final BillingClientWrapper wrapper;
    public final int type;

    public BillingResultHandler(BillingClientWrapper wrapper, int type) {
        this.wrapper = wrapper;
        this.type = type;
    }

    public void handle(Object result) {
        if (type == 0) {
            LogRouter.handler.logError("Error fetching product details", (Throwable) result);
            return;
        }
        // Locks the same object as ProductCache.snapshot, so a snapshot never sees half a batch; a
        // repeated product id replaces the earlier entry.
        synchronized (wrapper.productCache) {
            for (Object details : (List) result) {
                ProductInfo product = (ProductInfo) details;
                wrapper.productCache.entries.put(product.productId, product);
            }
        }
    }
}
