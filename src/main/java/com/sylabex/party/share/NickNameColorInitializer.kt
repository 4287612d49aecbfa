/*
 * Picks the nickname color: share types 2 and 3 get one fixed color, and every other type gets
 * another.
 */
package com.sylabex.party.share

import android.graphics.Color

class NickNameColorInitializer(
    private val fragment: PartyShareChatTabFragment,
) : () -> Int {
    override fun invoke(): Int {
        return Color.parseColor(
            if (fragment.shareType != 2 && fragment.shareType != 3)
                "#ffffffff" else "#FF141C2F"
        )
    }
}
