/*
 * Wraps a callback so that each received gift config goes first to that callback and is then
 * stored in GiftUtils.
 */
package com.sylabex.party.gift

import com.sylabex.bill.GiftDialogConfig

class ExecWithConfigOnSuccess(private val block: (GiftDialogConfig) -> Unit) : (GiftDialogConfig) -> Unit {
    override fun invoke(it: GiftDialogConfig) {
        block(it)
        GiftUtils.giftDialogConfig = it
    }
}
