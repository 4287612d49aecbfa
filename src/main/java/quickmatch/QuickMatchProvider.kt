/*
 * Renders three kinds of quick match chat messages in a Rong IM conversation list, one provider
 * instance per variant value. The variant, fixed at construction, picks in every method which
 * message class is matched, cast, inflated and bound, so all of them must agree on the same
 * mapping of variant to class. Null message text becomes an empty string for start messages and a
 * string resource for success and tip messages.
 */
package quickmatch

import app.context.AppHelper
import app.ui.binding.LayoutSingleText2Binding

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.message.ChatMessageProvider
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchStartMessage
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchSuccessMessage
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchTipMessage

import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

/**
 * Variant 0 shows quick match start messages, 1 quick match success messages
 * and any other value quick match tip messages.
 */
class QuickMatchProvider(@JvmField val variant: Int) : ChatMessageProvider<MessageContent>() {

    /**
     * Layout flags are set once here from the variant: 1 and 2 drop the portrait and bubble and
     * center the item, while 0 and every other value, such as 3, only hide the sender name in the
     * summary.
     */
    init {
        when (variant) {
            1 -> {
                mConfig.showPortrait = false
                mConfig.centerInHorizontal = true
                mConfig.showContentBubble = false
            }
            2 -> {
                mConfig.showPortrait = false
                mConfig.centerInHorizontal = true
                mConfig.showContentBubble = false
            }
            else -> {
                mConfig.showSummaryWithName = false
            }
        }
    }

    /**
     * Null content and destruct-flagged messages never match; for example a QuickMatchTipMessage
     * with isDestruct true is rejected even by a tip variant.
     */
    override fun isMessageViewType(content: MessageContent?): Boolean {
        return when (variant) {
            0 -> content is QuickMatchStartMessage && !content.isDestruct
            1 -> {
                content is QuickMatchSuccessMessage && !content.isDestruct
            }
            else -> content is QuickMatchTipMessage && !content.isDestruct
        }
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return when (variant) {
            0 -> {
                // Inflated with no parent and attachToRoot false, so the root comes back
                // unattached; that root must be a TextView or the cast below throws
                // ClassCastException.
                val rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_quick_match_start_content, null, false)
                    ?: throw NullPointerException("rootView")
                ViewHolder(
                    parent.context,
                    rootView as TextView
                )
            }
            1 -> {
                // Success and tip variants share one binding layout and pass its rootLayout to the
                // holder, which the bind step later searches for tv_summary.
                ViewHolder(
                    parent.context,
                    LayoutSingleText2Binding.inflate(LayoutInflater.from(parent.context))
                        .rootLayout
                )
            }
            else -> {
                ViewHolder(
                    parent.context,
                    LayoutSingleText2Binding.inflate(LayoutInflater.from(parent.context))
                        .rootLayout
                )
            }
        }
    }

    override fun getSummarySpannable(context: Context?, content: MessageContent?): Spannable {
        return when (variant) {
            0 -> {
                // The nullable cast turns null content into an empty summary, but content of
                // another message class makes the cast throw.
                val msg = content as QuickMatchStartMessage?
                SpannableString(msg?.message ?: "")
            }
            1 -> {
                // When the content or its message is null, the summary uses the result of the call
                // given the success string resource id.
                val msg = content as QuickMatchSuccessMessage?
                SpannableString(
                    msg?.message ?: com.google.android.gms.measurement.internal.a.j(
                        R.string.chat_voice_call_quick_match_success,
                        "getString(...)"
                    )
                )
            }
            else -> {
                val msg = content as QuickMatchTipMessage?
                SpannableString(
                    msg?.message
                        ?: com.google.android.gms.measurement.internal.a.j(
                            R.string.may_check_the_latest_update_security_message,
                            "getString(...)"
                        )
                )
            }
        }
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        content: MessageContent,
        uiMessage: UiMessage,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Each branch casts non-null content to its variant's class, so content must be the type
        // that isMessageViewType accepts for that variant.
        when (variant) {
            0 -> {
                val msg = content as QuickMatchStartMessage
                // Hides the time label in the outer item holder, not in the content holder.
                parentHolder.setVisible(R.id.tv_conversation_time, false)
                val tvContent = holder.getView<TextView>(R.id.tv_content_message)
                tvContent.text = msg.message ?: ""
            }
            1 -> {
                val msg = content as QuickMatchSuccessMessage
                // Success and tip rows hide the message status view and set the
                // window_chat_item_bg background on the outer root before filling tv_summary.
                parentHolder.itemView.findViewById<View>(R.id.rv_message_status).visibility =
                    View.GONE
                parentHolder.setBackgroundRes(
                    R.id.ll_conversation_item_root,
                    R.color.window_chat_item_bg
                )
                val tvContent = holder.getView<TextView>(R.id.tv_summary)
                // A null message falls back to the resource string, read through the application
                // context rather than the parent's context.
                tvContent.text = msg.message
                    ?: AppHelper.getAppContext().getString(R.string.chat_voice_call_quick_match_success)
            }
            else -> {
                val msg = content as QuickMatchTipMessage
                parentHolder.itemView.findViewById<View>(R.id.rv_message_status).visibility =
                    View.GONE
                parentHolder.setBackgroundRes(
                    R.id.ll_conversation_item_root,
                    R.color.window_chat_item_bg
                )
                val tvContent = holder.getView<TextView>(R.id.tv_summary)
                tvContent.text = msg.message
                    ?: AppHelper.getAppContext().getString(R.string.may_check_the_latest_update_security_message)
            }
        }
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: MessageContent?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Every variant returns true, so the result does not depend on the variant value.
        return when (variant) {
            0 -> {
                true
            }
            1 -> {
                true
            }
            else -> {
                true
            }
        }
    }

    override fun onItemLongClick(
        holder: ViewHolder?,
        content: MessageContent?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Variants 1 and 2 return true; variant 0 and any other value, such as 3, return whatever
        // the superclass returns.
        return when (variant) {
            1 -> {
                true
            }
            2 -> {
                true
            }
            else -> super.onItemLongClick(
                holder,
                content,
                uiMessage,
                position,
                list,
                listener
            )
        }
    }

}
