/*
 * Handles a quick match in two independent ways. insertTipMessage writes a local incoming tip
 * message into the matching conversation. showNotification pops a QuickMatchNotificationDialog
 * over the current activity and posts a DispatchRunnable for it 30 seconds later.
 */
package app.quickmatch

import android.os.Handler
import android.os.Looper
import app.listeners.DispatchRunnable
import app.thread.AppGlobals
import com.sylabex.OfoApp
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchTipMessage
import com.sylabex.ofo.business.chat.quickmatch.QuickMatchBean
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.util.LiveDataUtils
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

object QuickMatchNotifier {

    /**
     * 插入提示消息
     */
    fun insertTipMessage(quickMatchBean: QuickMatchBean) {
        //根据group_id是否为空，来判断是群聊(group)还是单聊(private)
        if (quickMatchBean.group_id.isNullOrEmpty()) {
            // A private tip uses gened_id as both target and sender. The group branch below
            // targets group_id but keeps gened_id as sender. Both take their timestamp from
            // AppGlobals.TimeUtils.currentTime().
            IMCenter.getInstance().insertIncomingMessage(
                Conversation.ConversationType.PRIVATE, quickMatchBean.gened_id,
                quickMatchBean.gened_id, Message.ReceivedStatus(1), QuickMatchTipMessage(
                    OfoApp.instance.getString(R.string.inform_quick_match_start_chat)
                ), AppGlobals.TimeUtils.currentTime(), null
            )
        } else {
            IMCenter.getInstance().insertIncomingMessage(
                Conversation.ConversationType.GROUP, quickMatchBean.group_id,
                quickMatchBean.gened_id, Message.ReceivedStatus(1), QuickMatchTipMessage(
                    (OfoApp.instance.getString(R.string.inform_quick_match_start_chat))
                ), AppGlobals.TimeUtils.currentTime(), null
            )
        }
    }

    /**
     * 显示通知
     */
    fun showNotification(quickMatchBean: QuickMatchBean) {
        // Nothing is shown when there is no current activity or when it is a RegisterActivity.
        val context = LiveDataUtils.getCurrentActivity() ?: return
        if (context is RegisterActivity) {
            return
        }
        val dialog = QuickMatchNotificationDialog(context)
        dialog.quickMatch = quickMatchBean
        if (!dialog.isShowing) {
            dialog.show()
            // show() runs onCreate first, so binding is set here only if the dialog built its
            // view; otherwise the null-safe call skips adding the listener.
            dialog.binding?.constraintRoot?.addOnLayoutChangeListener(
                LayoutChangeListener(
                    dialog,
                    0
                )
            )
            // The Handler is not kept, so this delayed post cannot be removed here, and it runs
            // even if the dialog was dismissed sooner.
            Handler(Looper.getMainLooper()).postDelayed(
                DispatchRunnable(dialog, 18),
                30000
            )
        }
    }

}
