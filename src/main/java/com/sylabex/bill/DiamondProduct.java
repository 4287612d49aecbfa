/*
 * Describes one purchasable or exchangeable product tier, and turns it into a Play Billing
 * SkuDetails built from cached product JSON.
 */
package com.sylabex.bill;

import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.sylabex.core.platform.BaseBean;

public class DiamondProduct implements BaseBean {
    public String product_id;
    public String skuJson;
    public int diamonds;
    public int times;
    public float price;
    public int bonus;
    public int discount;
    public int bonus_diamonds;
    public int save;
    public boolean isShow = true;
    public boolean highlight;
    public boolean is_hot;
    public boolean is_popular;
    public boolean isActivity;
    /** The diamond-to-coin exchange tiers (DiamondFragment): coins received and the tier's icon. */
    public int coins;
    public int iconRes;

    /**
     * Lazily fills skuJson from PaymentManager and keeps it in the field, so later calls skip the
     * lookup. The source is chosen in order: isActivity wins, then diamonds > 0, then times > 0. A
     * tier with diamonds 0, times 0 and isActivity false gets no lookup and returns null.
     */
    public SkuDetails getSkuDetails() {
        try {
            if (TextUtils.isEmpty(skuJson)) {
                if (isActivity) {
                    skuJson = PaymentManager.getActivityProductJson(product_id);
                } else if (diamonds > 0) {
                    skuJson = PaymentManager.getCachedProductJson(product_id);
                } else if (times > 0) {
                    skuJson = PaymentManager.getOtherProductJson(product_id);
                }
            }
            if (TextUtils.isEmpty(skuJson)) {
                return null;
            }
            return new SkuDetails(skuJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
