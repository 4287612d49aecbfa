/*
 * Mutable holder for one coins-rain result, null until a caller assigns it.
 */
package com.sylabex.party;

import com.sylabex.party.redpacket.CoinsRainResultModel;

public final class PartyCoinsRainHolder {
    public CoinsRainResultModel result;
}
