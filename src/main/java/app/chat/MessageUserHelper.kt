package app.chat

import app.util2.ToastAndJsonUtils
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ChatMessage

/** The sender of a party chat message, resolved the way the chat rows resolve it. */
object MessageUserHelper {

    @JvmStatic
    fun getUserInfo(message: ChatMessage, userInfo: UserInfo?): UserInfo? =
        ToastAndJsonUtils.resolveUserInfo(message, userInfo)
}
