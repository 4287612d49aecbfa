/*
 * Mutable holder for one box-rain result, null until a caller assigns it.
 */
package com.sylabex.party;

import com.sylabex.party.mysterybox.BoxRainResultModel;

public final class PartyBoxRainHolder {
    public BoxRainResultModel result;
}
