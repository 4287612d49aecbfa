/*
 * Picks the already-invited icon: the black one for share types 2 and 3, and the live invited icon
 * otherwise.
 */
package com.sylabex.party.share

import kotlin.jvm.functions.Function0

class SharedIconResProvider(private val fragment: PartyShareInAppTabSubFragment) :
    Function0<Int> {
    override fun invoke(): Int {
        return if (fragment.shareType == 2 || fragment.shareType == 3) R.drawable.ic_invited_black else R.drawable.ic_live_invited

    }
}
