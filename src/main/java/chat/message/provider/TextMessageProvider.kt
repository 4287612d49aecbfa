package chat.message.provider

import android.text.Spannable
import android.text.util.Linkify
import android.widget.TextView
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.message.TextMessage
import java.util.regex.Pattern

class TextMessageProvider : TextMessageItemProvider() {

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        message: TextMessage,
        uiMessage: UiMessage,
        position: Int,
        payloads: List<*>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        super.bindMessageContentViewHolder(
            holder, parentHolder, message, uiMessage, position, payloads, listener
        )
        // 屏蔽对方已读
        parentHolder.setVisible(R.id.tv_read_state, false)
        // 通用 头像、在线状态 显示
        MessageBindHelper.bindSenderInfo(holder, parentHolder, uiMessage)

        val tv = holder.itemView.findViewById<TextView>(R.id.tv_message)
        tv?.let {
            // 消息气泡内边距 12dp
            val dp12 = (12 * it.context.resources.displayMetrics.density + 0.5f).toInt()
            it.setPadding(dp12, dp12, dp12, dp12)
        }

        // 自定义交互协议 toprizz:// / ofo://：由 Android Linkify 生成链接。
        val target = holder.itemView
        // Links are added only when the content view itself is a TextView whose text is already
        // Spannable; otherwise nothing is linkified.
        val tvTarget = if (target is TextView) target else null
        tvTarget?.let { tv ->
            val text = tv.text
            if (text != null && text is Spannable) {
                // 仅扫描 toprizz / ofo 两个自定义 scheme
                val pattern = Pattern.compile("((?:toprizz|ofo)://\\S+)")
                Linkify.addLinks(tv, pattern, "")
            }
        }
    }

    override fun showSummaryWithName(): Boolean = false
}
