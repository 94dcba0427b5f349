/*
 * Robolectric tests for MultiDelegate's service-side roles: forwarding events and lifecycle
 * changes to an EventScope queue, handling connection status, creating digests, answering
 * permission requests, structured logging, keeping task failures, and a billing wrapper that
 * connects, queries, caches and validates products. Logging tests read each entry as an ordered
 * map collected through an EventLogger. Any test that replaces the static LogRouter.handler relies
 * on the @After method to put the original back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Events, lifecycle, services, crypto, permissions, logging, task failures and billing. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    private final List<Map> logged = new ArrayList<>();
    private final LogHandler defaultHandler = LogRouter.handler;

    @After
    public void restoreLogRouter() {
        LogRouter.handler = defaultHandler;
    }

    @Test
    public void sendsEventsWrappedInTheirScope() {
        EventScope scope = new EventScope();
        UpdateEvent event = new UpdateEvent();
        new MultiDelegate(scope, 10).sendMessage(event);
        // sendMessage must enqueue exactly one envelope, holding the same event with the DEFAULT
        // origin.
        EventEnvelope envelope = (EventEnvelope) scope.queue.poll();
        assertSame(event, envelope.event);
        assertEquals(EventOrigins.DEFAULT, envelope.origin);
        assertTrue(scope.queue.isEmpty());
    }

    @Test
    public void lifecycleEventsReachTheScope() {
        EventScope scope = new EventScope();
        List<ScopedObserver> observers = new ArrayList<>();
        // subscribe hands its observer to the given consumer; firing events on the collected
        // observers must put the raw event names into the scope's queue in order.
        new MultiDelegate(scope, 10).subscribe(observers::add);
        observers.forEach(observer -> observer.onEvent("ON_START"));
        observers.forEach(observer -> observer.onEvent("ON_STOP"));
        assertEquals(List.of("ON_START", "ON_STOP"), new ArrayList<>(scope.queue));
    }

    @Test
    public void connectionStatusAsksForTheServiceOrReportsTheFailure() {
        List<Object> asked = new ArrayList<>();
        Set<String> scopes = Set.of("profile");
        ServiceClient client = new ServiceClient(scopes, (who, wanted) -> asked.add(wanted));
        MultiDelegate status = new MultiDelegate(client);
        // Status 0 makes the client ask for its scopes through the callback.
        status.onStatusChanged(new ConnectionStatus(0));
        assertEquals(List.of(scopes), asked);

        // Status 7 with no failure adapter set must neither throw nor ask again. Once the adapter
        // is set, the same code reports the status object itself.
        status.onStatusChanged(new ConnectionStatus(7));
        List<ConnectionStatus> failures = new ArrayList<>();
        client.failureAdapter = new CallbackAdapter((ConnectionFailedListener) failures::add);
        ConnectionStatus failed = new ConnectionStatus(7);
        status.onStatusChanged(failed);
        assertEquals(List.of(failed), failures);
        assertEquals(1, asked.size());
    }

    @Test
    public void createsDigestEngines() {
        MultiDelegate engines = new MultiDelegate(new MessageDigestEngineSource(), 18);
        MessageDigest digest = (MessageDigest) engines.createWithOpenSsl("SHA-256");
        assertEquals(32, digest.digest("abc".getBytes()).length);
        // SHA-256 gives a 32-byte digest, and an unknown algorithm name must fail with
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> engines.createWithOpenSsl("NO-SUCH-DIGEST"));
    }

    @Test
    public void answersPermissionRequests() {
        EngineMessenger.Reply enabled = new EngineMessenger.Reply();
        new MultiDelegate(enabled, 19).setEnabled(true);
        assertEquals(true, enabled.result);
        EngineMessenger.Reply busy = new EngineMessenger.Reply();
        new MultiDelegate(busy, 19).reportPermissionInProgress();
        assertEquals("permissionRequestInProgress", busy.errorCode);
    }

    @Test
    public void logsEachLevelAsAnOrderedMap() {
        Locale previous = Locale.getDefault();
        // Under the Turkish locale "info".toUpperCase() gives "İNFO" with a dotted capital I, so
        // this checks that level names come out the same under any default locale.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            MultiDelegate log = new MultiDelegate((EventLogger) logged::add, 20);
            log.logVerbose("t", "v");
            log.logDebug("t", "d");
            log.logInfo("t", "i");
            log.logWarning("t", "w");
            // With a null throwable the message stays as given; with a throwable, ". Throwable: "
            // and the throwable's toString are appended.
            log.logError("e", null);
            log.logError("e", new RuntimeException("boom"));
        } finally {
            Locale.setDefault(previous);
        }
        assertEquals(List.of("VERBOSE", "DEBUG", "INFO", "WARN", "ERROR", "ERROR"),
                logged.stream().map(entry -> entry.get("logLevel")).toList());
        // Keys keep insertion order, logLevel before message, so each entry must be an ordered
        // map.
        assertEquals(List.of("logLevel", "message"), new ArrayList<>(logged.get(0).keySet()));
        assertEquals("e", logged.get(4).get("message"));
        assertEquals("e. Throwable: java.lang.RuntimeException: boom", logged.get(5).get("message"));
    }

    @Test
    public void defaultLogHandlerWritesToLogcat() {
        // With nothing replaced, the default handler writes to Android's log under the tag
        // "EventLogger", where ShadowLog captures it.
        LogRouter.handler.logWarning("t", "careful");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("EventLogger").get(0);
        assertEquals(Log.WARN, item.type);
        assertEquals("careful", item.msg);
    }

    @Test
    public void taskFailureKeepsTheException() {
        TaskCompletion task = new TaskCompletion();
        Exception failure = new Exception("failed");
        new MultiDelegate(task, 21).onFailure(failure);
        assertSame(failure, task.exception);
    }

    @Test
    public void everyListenerIsNotifiedOnce() {
        BillingClientWrapper wrapper = new BillingClientWrapper(new BillingClient());
        List<String> calls = new ArrayList<>();
        // This listener removes itself while it is being notified. Both listeners must still run
        // once, in order, so notification must not skip the next one or throw
        // ConcurrentModificationException.
        wrapper.listeners.add(new PurchasesListener() {
            @Override
            public void onPurchasesUpdated(UpdateEvent event) {
                calls.add("leaving");
                wrapper.listeners.remove(this);
            }
        });
        wrapper.listeners.add(event -> calls.add("staying"));
        new MultiDelegate(wrapper, 25).notifyListeners(new UpdateEvent());
        assertEquals(List.of("leaving", "staying"), calls);
        assertEquals(1, wrapper.listeners.size());
    }

    /**
     * Builds a wrapper over a store that holds the given products and is not yet connected.
     */
    private BillingClientWrapper storeWith(ProductInfo... products) {
        BillingClient store = new BillingClient();
        Arrays.stream(products).forEach(store::addProduct);
        return new BillingClientWrapper(store);
    }

    @Test
    public void productsAreFetchedOnceTheStoreConnects() {
        ProductInfo monthly = new ProductInfo("monthly", "subs");
        BillingClientWrapper wrapper = storeWith(monthly);
        // queryProducts throws unless the store is connected, so fetchProducts must connect first;
        // the product found is then cached under its productId.
        new MultiDelegate(wrapper, 26).fetchProducts(List.of(new ProductRequest(List.of("monthly"))));
        assertTrue(wrapper.store.isReady());
        assertSame(monthly, wrapper.productCache.entries.get("monthly"));
    }

    @Test
    public void cachedProductsAreNotAskedOfTheStore() {
        BillingClientWrapper wrapper = storeWith(new ProductInfo("monthly", "subs"));
        ProductInfo cached = new ProductInfo("monthly", "subs");
        // The store holds a different object with the same id, so assertSame on the cached one
        // proves the cache entry was not overwritten.
        wrapper.productCache.entries.put("monthly", cached);
        new MultiDelegate(wrapper, 26).fetchProducts(List.of(new ProductRequest(List.of("monthly"))));
        assertSame(cached, wrapper.productCache.entries.get("monthly"));
    }

    @Test
    public void unknownProductsAreLoggedAndLeaveTheCache() {
        LogRouter.handler = new MultiDelegate((EventLogger) logged::add, 20);
        BillingClientWrapper wrapper = storeWith();
        // The store knows no products, so its query throws. fetchProducts must catch that, log one
        // ERROR entry and leave the cache empty.
        new MultiDelegate(wrapper, 26).fetchProducts(List.of(new ProductRequest(List.of("yearly"))));
        assertTrue(wrapper.productCache.entries.isEmpty());
        assertEquals("ERROR", logged.get(0).get("logLevel"));
    }

    @Test
    public void productsMustShareOneType() {
        MultiDelegate billing = new MultiDelegate(storeWith(), 27);
        // An empty list is rejected, and so is a mix of "subs" and "inapp".
        assertThrows(IllegalArgumentException.class, () -> billing.validateProductType(new ArrayList()));
        ArrayList mixed = new ArrayList(List.of(new ProductInfo("a", "subs"), new ProductInfo("b", "inapp")));
        assertThrows(IllegalArgumentException.class, () -> billing.validateProductType(mixed));

        ArrayList pass = new ArrayList(List.of(new ProductInfo("a", "subs"), new ProductInfo("p", "play_pass_subs")));
        // "subs" and "play_pass_subs" count as one type here and are accepted; the payload then
        // equals the list but is a separate copy.
        billing.validateProductType(pass);
        assertEquals(pass, billing.payload);
        assertNotSame(pass, billing.payload);
    }
}
