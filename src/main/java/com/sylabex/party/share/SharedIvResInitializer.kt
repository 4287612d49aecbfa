/*
 * Chooses the image for an already-shared button: share types 2 and 3 get one drawable, and every
 * other type gets another.
 */
package com.sylabex.party.share

class SharedIvResInitializer(
    private val fragment: PartyShareChatTabFragment,
) : () -> Int {
    override fun invoke(): Int {
        return if (fragment.shareType != 2 && fragment.shareType != 3)
            R.drawable.party_rank_item_invite_btn_complete else R.drawable.party_icon_family_room_member_invite_btn_complete
    }
}
