/*
 * Stores each successfully fetched gift config in GiftUtils, replacing the one held before.
 */
package com.sylabex.party.gift

import com.sylabex.bill.GiftDialogConfig

internal object UpdateConfigOnSuccess : (GiftDialogConfig) -> Unit {
    override fun invoke(it: GiftDialogConfig) {
        GiftUtils.giftDialogConfig = it
    }
}
