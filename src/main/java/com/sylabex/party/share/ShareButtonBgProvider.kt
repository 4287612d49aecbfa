/*
 * Picks the invite button background by share type. Type 2 and type 3 each have their own
 * drawable, and every other type uses the party one.
 */
package com.sylabex.party.share

import kotlin.jvm.functions.Function0

class ShareButtonBgProvider(private val fragment: PartyShareInAppTabSubFragment) :
    Function0<Int> {
    override fun invoke(): Int {
        return when (fragment.shareType) {
            2 -> R.drawable.bg_special_order_group_invite_btn_enable
            3 -> R.drawable.bg_special_order_group_invite_btn_enable_family
            else -> R.drawable.bg_party_invite_btn_enable
        }
    }
}
