package tasks

import android.content.Intent
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.quickmatch.QuickMatchBean

/**
 * Work posted to run a little later. Kind 16: [target] (MainActivity) opens the chat of the quick
 * match [payload] (a QuickMatchBean): its group chat when it has a group id, else the private chat
 * with the matched user.
 */
class DelayedTask(private val kind: Int, private val target: Any, private val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            16 -> {
                val activity = target as MainActivity
                val bean = payload as QuickMatchBean
                if (activity.isFinishing) return
                val group = !bean.group_id.isNullOrEmpty()
                val targetId = if (group) bean.group_id else bean.gened_id
                if (targetId.isNullOrEmpty()) return
                activity.startActivity(
                    Intent(activity, OfoConversationActivity::class.java).apply {
                        putExtra("targetId", targetId)
                        putExtra("ConversationType", if (group) "group" else "private")
                    }
                )
            }
        }
    }
}
