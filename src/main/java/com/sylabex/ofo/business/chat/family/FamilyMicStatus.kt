/*
 * Holds one user's mic seat state, filled by Gson from snake_case JSON keys such as user_id,
 * is_up_mic and cp_level.
 */
package com.sylabex.ofo.business.chat.family

import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean

data class FamilyMicStatus(
    @field:SerializedName("user_id")
    var userId: String? = "",
    var identity: String? = "",
    @field:SerializedName("is_up_mic")
    var isUpMic: Boolean = false,
    @field:SerializedName("cp_level")
    var cpLevel: Int = 0,
    @field:SerializedName("cp_avatar")
    var cpAvatar: String? = "",
    var avatar: String? = "",
    var nickname: String? = "",
    var isSpeaking: Boolean = false,
    var frame: String? = ""
): BaseBean {
    companion object {
        const val PAYLOAD_SPEAKING_STATUS = "speaking_status"
    }
}
