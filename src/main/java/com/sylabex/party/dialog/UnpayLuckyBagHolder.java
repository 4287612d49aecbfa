package com.sylabex.party.dialog;

import com.sylabex.party.entity.UnpayLuckyBagInfo;

/**
 * Holds one UnpayLuckyBagInfo reference unchanged; null is accepted, since the constructor does no
 * checks.
 */
public final class UnpayLuckyBagHolder {
    public final UnpayLuckyBagInfo info;

    public UnpayLuckyBagHolder(UnpayLuckyBagInfo unpayLuckyBagInfo) {
        this.info = unpayLuckyBagInfo;
    }
}
