package conversation

import android.widget.ImageView
import android.widget.TextView
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imlib.model.Conversation

/**
 * What a row of ConversationAdapter reports: a tap on the row's user, on its delete button, on its
 * chat area (open the chat), and in select mode a tap on its select icon.
 */
interface ConversationActionListener {
    fun onUserClick(conversation: Conversation)

    fun onDeleteClick(deleteButton: TextView, conversation: Conversation)

    fun onJumpChat(userInfo: UserInfo, conversation: Conversation)

    fun onSelectClick(selectIcon: ImageView, conversation: Conversation)
}
