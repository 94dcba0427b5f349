/*
 * Notified with each purchases update event.
 */
package unnamed;

/**
 * The host's listener for purchases updates.
 */
public interface PurchasesListener {
    void onPurchasesUpdated(UpdateEvent event);
}
