/*
 * Gates store requests on readiness. A request runs at once when the store is ready; otherwise it
 * waits in a FIFO queue, which ensureConnected drains after connecting. Both methods lock the
 * wrapper, so queueing and draining never interleave, and queued requests run while that lock is
 * held. Listeners keep insertion order without duplicates and are read through the snapshot.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs requests on the store once it is ready and notifies the purchases listeners.
 */
public final class BillingClientWrapper {
    public final BillingClient store;
    public final ProductCache productCache = new ProductCache();
    public final Set<PurchasesListener> listeners = new LinkedHashSet<>();
    private final List<PurchasesListener> listenerSnapshot = new ArrayList<>();
    private final ArrayDeque<Runnable> pendingRequests = new ArrayDeque<>();

    public BillingClientWrapper(BillingClient store) {
        this.store = store;
    }

    // A copy, so that listeners may come and go while one is notified.
    public void refreshListeners() {
        listenerSnapshot.clear();
        listenerSnapshot.addAll(listeners);
    }

    public List<PurchasesListener> getListeners() {
        return listenerSnapshot;
    }

    public void notifyListener(PurchasesListener listener, UpdateEvent event) {
        listener.onPurchasesUpdated(event);
    }

    public synchronized void executeRequest(Runnable request) {
        if (store.isReady()) {
            request.run();
        } else {
            pendingRequests.add(request);
        }
    }

    public synchronized void ensureConnected(ConnectionMode mode) {
        if (!store.isReady()) {
            store.connect();
        }
        Runnable request;
        // Readiness is checked again before each request, so if connect did not make the store
        // ready, the rest stay queued in order.
        while (store.isReady() && (request = pendingRequests.poll()) != null) {
            request.run();
        }
    }
}
