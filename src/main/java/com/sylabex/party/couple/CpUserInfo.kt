/*
 * Profile bean for one CP member; the JSON field user_id maps to userId. shortNickNameForShow
 * trims nicknames over seven characters, so "Valentina" becomes "Valenti...".
 */
package com.sylabex.party.couple

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class CpUserInfo(
        val avatar: String,
        val gender: String,
        val nickname: String,
        @JsonFieldName("user_id")
        val userId: String
): BaseBean {
        fun shortNickNameForShow() : String {
                return if (nickname.length > 7) {
                        val prefix = nickname.substring(0, 7)
                        "$prefix..."
                } else {
                        nickname
                }
        }
}
