package conversation

import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imlib.model.Conversation

/**
 * The conversation list in select mode (picking chats): a row's select control and its user report
 * to [listener].
 */
class ConversationSelectAdapter(val listener: SelectListener) {
    interface SelectListener {
        /** A row's selection changed to [selected]. */
        fun onSelectChanged(selected: Boolean, conversation: Conversation)

        /** The row's user was tapped. */
        fun onUserClick(userInfo: UserInfo, conversation: Conversation)
    }
}
