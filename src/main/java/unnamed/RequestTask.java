/*
 * Runs as a queued store request. It flattens every request's ids into one list, in request order
 * with duplicates kept, then answers from a cache snapshot or a live query. The flag, the handler
 * pair and the wrapper are shared with the caller. Their values are read when the task runs, not
 * when it is built, so the pair must be set by then.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fetches the details of the requested product ids, from the cache when every request is cached,
 * else from the store, and hands them to the first handler of the pair, or the store's error to
 * the second.
 */
public final class RequestTask implements Runnable {
    private final BillingClientWrapper wrapper;
    private final List requests;
    private final FlagHolder cached;
    private final ValueHolder handlers;

    public RequestTask(BillingClientWrapper wrapper, List requests, FlagHolder cached, ValueHolder handlers, int type) {
        this.wrapper = wrapper;
        this.requests = requests;
        this.cached = cached;
        this.handlers = handlers;
    }

    @Override
    public void run() {
        Pair pair = (Pair) handlers.value;
        List<Object> ids = new ArrayList<>();
        for (Object request : requests) {
            ids.addAll(((ProductRequest) request).productIds);
        }
        if (cached.value) {
            // The snapshot is taken once, so concurrent cache writes cannot change the answer
            // partway through.
            Map<String, ProductInfo> entries = wrapper.productCache.snapshot().entries;
            List<ProductInfo> details = new ArrayList<>();
            for (Object id : ids) {
                // Ids missing from the cache are skipped, so the answer can be shorter than the
                // request.
                if (entries.containsKey(id)) {
                    details.add(entries.get(id));
                }
            }
            ((BillingResultHandler) pair.first).handle(details);
            return;
        }
        List<ProductInfo> details;
        try {
            // Only an IllegalStateException from the query goes to the error handler; any other
            // exception propagates out of run.
            details = wrapper.store.queryProducts(ids);
        } catch (IllegalStateException storeError) {
            ((BillingResultHandler) pair.second).handle(storeError);
            return;
        }
        ((BillingResultHandler) pair.first).handle(details);
    }
}
