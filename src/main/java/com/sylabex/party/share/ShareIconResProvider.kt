/*
 * Picks the share icon: the family invite icon for share type 3, and the add-friend icon for every
 * other type.
 */
package com.sylabex.party.share

import kotlin.jvm.functions.Function0

class ShareIconResProvider(private val fragment: PartyShareInAppTabSubFragment) :
    Function0<Int> {

    override fun invoke(): Int =
        if (fragment.shareType == 3) R.drawable.ic_special_order_group_invite_family else R.drawable.ic_add_friend
}
