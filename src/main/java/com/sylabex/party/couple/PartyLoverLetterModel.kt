/*
 * Holds one love-letter record, its gift, sender, receiver, status and letter text, and is passed
 * around as a BaseBean.
 */
package com.sylabex.party.couple

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift

data class PartyLoverLetterModel(
    val record_id: String?,
    val gift_info: Gift?,
    val sender_info: UserInfo?,
    val receiver_info: UserInfo?,
    val status: Int,
    val has_broke: Boolean,
    val love_letter: String?,
    val privilege: String?
) : BaseBean {
    /**
     * Written out by hand; lists all eight properties in declaration order.
     */
    override fun toString(): String = "PartyLoverLetterModel(record_id=$record_id, gift_info=$gift_info, sender_info=$sender_info, receiver_info=$receiver_info, status=$status, has_broke=$has_broke, love_letter=$love_letter, privilege=$privilege)"
}
