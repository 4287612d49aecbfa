/*
 * Chooses the share button background: share types 2 and 3 each get their own drawable, and every
 * other type shares a default.
 */
package com.sylabex.party.share

class ShareBtnBgInitializer(
    private val fragment: PartyShareChatTabFragment,
) : () -> Int {
    override fun invoke(): Int {
        return when (fragment.shareType) {
            2 -> R.drawable.party_bg_31ffffff_circle
            3 -> R.drawable.party_bg_19ffffff_cricle
            else -> R.drawable.party_bg_ffcf22_radius_16
        }
    }
}
