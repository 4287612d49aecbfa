package com.google.common.reflect;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The app's helper that shows an item's icon grey while the user does not own it; an instance is
 * a plain lock object, and the billing client's setup listener (r hears how the setup ended).
 */
public final class s_2 {
    public s_2() {
    }

    /** Grey (no colour) when grey is true, the icon's own colours otherwise. */
    public static void w(ImageView icon, boolean grey) {
        if (grey) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            icon.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            icon.clearColorFilter();
        }
    }

    /** Shows the room's reward info over the activity. */
    public static void v(android.app.Activity activity, com.sylabex.party.roomreward.PartyRewardInfo rewardInfo) {
        com.sylabex.party.roomreward.RoomRewardDialog.show(activity, rewardInfo);
    }

    /**
     * The billing setup ended with this outcome: once connected, the store's purchases are read
     * (the product and account refreshes run whether or not billing connects).
     */
    public static void r(app.billing.BillingResult status) {
        android.util.Log.d("BillingClient", "billing setup finished: " + status.responseCode);
        if (status.responseCode == 0) {
            com.sylabex.bill.PaymentManager.queryInAppPurchases();
        }
    }
}
