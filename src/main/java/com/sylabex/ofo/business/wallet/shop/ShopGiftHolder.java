/*
 * Plain holder that pairs a gift with its text style; it has no behavior.
 */
package com.sylabex.ofo.business.wallet.shop;

import com.sylabex.party.entity.Gift;
import com.sylabex.party.entity.PartyTextStyle;

public final class ShopGiftHolder {
    public Gift gift;
    public PartyTextStyle details;

}
