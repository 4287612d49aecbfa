/*
 * Immutable pair of flags enabling pending purchases for one-time products and for subscriptions.
 */
package app.billing;

public final class PurchaseFlags {
    public final boolean pendingPurchases;
    public final boolean pendingSubscriptions;

    public PurchaseFlags(boolean supported, boolean pending) {
        this.pendingPurchases = supported;
        this.pendingSubscriptions = pending;
    }
}
