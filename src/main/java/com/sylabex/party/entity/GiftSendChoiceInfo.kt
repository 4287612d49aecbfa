/*
 * Keeps the current gift-sending choices: tab, quantity and its position, a selection id and tab
 * info.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

class GiftSendChoiceInfo : BaseBean {
    var tabPosition = 0
    var sendGiftNum = 1
    var sendGiftNumPosition = 5
    var colorful_select_r_id = ""
    var giftTabInfo = GiftTabInfo()

    /**
     * Leaves colorful_select_r_id as it is.
     */
    fun clean() {
        tabPosition = 0
        sendGiftNum = 1
        sendGiftNumPosition = 5
        giftTabInfo = GiftTabInfo()
    }

}
