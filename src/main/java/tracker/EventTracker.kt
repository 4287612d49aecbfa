package tracker

import appcontext.AppContextHolder
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.PartyModel
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.SystemMessage

/**
 * String lookup and the system tips the party code adds to the room's chat.
 */
object EventTracker {
    @JvmStatic
    fun getString(id: Int, vararg args: Any?): String = AppContextHolder.getApplication().getString(id, *args)

    /**
     * Adds [text] as a system tip of kind [type] to the current room's chat; [user] (whom the tip
     * is about) is shown highlighted and opens their card. Without a current room nothing is added.
     */
    @JvmStatic
    fun showTip(text: String, type: String, user: UserInfo?, extra: Any?) {
        val session = PartyModel.getInstance().currentSession ?: return
        val tip = SystemMessage()
        tip.message = text
        tip.type = type
        tip.fromUser = user
        val name = user?.nicknameVirtualShow
        if (user != null && !name.isNullOrEmpty()) {
            tip.highlight = SystemMessage.HighlightBean().apply {
                this.text = name
                action = SystemMessage.HighlightBean.ActionBean().apply {
                    data = user
                    link = "user_info"
                }
            }
        }
        val message = ChatMessage(type)
        message.from = user
        message.what = tip
        session.addChatMessage(message)
    }

    /** The same as [showTip]. */
    @JvmStatic
    fun addSystemTip(text: String, type: String, user: UserInfo?, extra: Any?) = showTip(text, type, user, extra)
}
