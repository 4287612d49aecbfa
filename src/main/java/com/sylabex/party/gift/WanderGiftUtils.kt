package com.sylabex.party.gift

/**
 * The party room's gift setup when the room opens (PartyChatActivity): the gift panel's config
 * (its tabs) is fetched afresh into GiftUtils.giftDialogConfig, as the family chat does when it opens.
 */
object WanderGiftUtils {
    @JvmStatic
    fun init() = GiftUtils.updateGiftConfig()
}
