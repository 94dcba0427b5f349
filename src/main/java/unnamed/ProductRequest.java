/*
 * Asks for the details of a list of product ids.
 */
package unnamed;

import java.util.List;

public final class ProductRequest {
    public final List productIds;

    public ProductRequest(List productIds) {
        this.productIds = productIds;
    }
}
