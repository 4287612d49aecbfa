/*
 * Gives the nickname text color as a color int, parsed on each call: one fixed color for share
 * types 2 and 3, another for the rest.
 */
package com.sylabex.party.share

import android.graphics.Color
import kotlin.jvm.functions.Function0

class NickNameColorProvider(private val fragment: PartyShareInAppTabSubFragment) :
    Function0<Int> {
    override fun invoke(): Int = Color.parseColor(
        if (fragment.shareType == 2 || fragment.shareType == 3) "#FF141C2F" else "#ffffffff"
    )
}
