/*
 * Mutable holder for one purchase request: validity and expiry flags, token, order ID, update
 * details, a service reference and an item list.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzai;

import java.util.ArrayList;

import billing.UpdateParams;

public final class PurchaseRequest {
    public boolean valid;
    public String token;
    public String orderId;
    public UpdateParams details;
    public zzai service;
    public ArrayList items;
    public boolean expired;
}
