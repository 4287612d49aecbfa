/*
 * Click handler for PurchaseConfirmFragment whose action picks the behaviour. DEFAULT_ACTION
 * retries the pending purchase and swaps the views to a loading spinner. Any other value dismisses
 * the dialog.
 */
package com.sylabex.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.sylabex.ofo.business.components.LoadingView;

public final class PurchaseClickListener implements View.OnClickListener {
    public final int action;
    public final PurchaseConfirmFragment owner;

    public PurchaseClickListener(PurchaseConfirmFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case PurchaseConfirmFragment.DEFAULT_ACTION:
                // Binding is set in onCreateView, so a click before the views exist, or with no
                // purchase, does nothing.
                if (owner.binding != null) {
                    Purchase purchase = owner.purchase;
                    if (purchase != null) {
                        // Counted before dispatch, so every retry attempt is recorded even for a
                        // billingType that triggers no call.
                        owner.retryCount++;
                        // Type 2 consumes the purchase. Type 4 calls buyProduct with purchase.a()
                        // and the product. Any other type dispatches nothing, but the view swap
                        // below still happens.
                        if (owner.billingType == 2) {
                            PaymentManager.consumePurchase(purchase);
                        } else if (owner.billingType == 4) {
                            PaymentManager.buyProduct(purchase.a(), owner.product);
                        }
                        ((TextView) owner.binding.countView).setVisibility(View.GONE);
                        ((LinearLayout) owner.binding.iconView).setVisibility(View.GONE);
                        ((LoadingView) owner.binding.chartView).setVisibility(View.VISIBLE);
                        ((LoadingView) owner.binding.chartView).showPinkLoading();
                    }
                }
                break;
            default:
                // Uses dismissAllowingStateLoss so the close still goes through after the host
                // state has been saved.
                owner.dismissAllowingStateLoss();
                break;
        }
    }
}
