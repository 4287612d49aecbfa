/*
 * Callable that asks the connected billing service for a purchase intent bundle. It sends the
 * stored API version, SKU, type and extras along with the client's package name. Since call()
 * makes a remote call and lets RemoteException escape, it suits running on an executor.
 */
package app.billing;

import android.os.Bundle;
import android.os.RemoteException;

import billing.BillingClientCore;

import java.util.concurrent.Callable;

public final class BuyIntentTask implements Callable {
    public final Bundle extras;
    public final int apiVersion;
    public final String sku;
    public final String type;
    public final BillingClientCore client;

    public BuyIntentTask(BillingClientCore billingClient, int n, String str, String str2, PurchaseRequest request, Bundle buyIntent) {
        this.client = billingClient;
        this.apiVersion = n;
        this.sku = str;
        this.type = str2;
        this.extras = buyIntent;
    }

    @Override
    public final Object call() throws RemoteException {
        BillingClientCore billingClient = this.client;
        return billingClient.service.zzg(this.apiVersion, billingClient.context.getPackageName(), this.sku, this.type, null, this.extras);
    }
}
