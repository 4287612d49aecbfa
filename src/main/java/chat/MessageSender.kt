package chat

import app.util.ToastAndJsonUtils
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ChatMessage

/** The sender's user info of this party message (see ToastAndJsonUtils.resolveUserInfo). */
fun ChatMessage.resolveUserInfo(sender: UserInfo?): UserInfo? = ToastAndJsonUtils.resolveUserInfo(this, sender)
