/*
 * Picks the share button image: share type 3 gets its own drawable, and all other types get a
 * default.
 */
package com.sylabex.party.share

class ShareIvResInitializer(
    private val fragment: PartyShareChatTabFragment,
) : () -> Int {
    override fun invoke(): Int {
        return if (fragment.shareType == 3)
            R.drawable.party_rank_item_invite_btn_sel else R.drawable.party_icon_family_room_member_invite_btn_normal
    }
}
