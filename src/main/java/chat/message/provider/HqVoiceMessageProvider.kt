/*
 * Binds high-quality voice messages through the base provider, then hides the read-state label on
 * the enclosing row and passes avatar, group header and presence display to MessageBindHelper; the
 * list summary is requested without the sender's name.
 */
package chat.message.provider

import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.message.HQVoiceMessage

class HqVoiceMessageProvider : HQVoiceMessageItemProvider() {

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        message: HQVoiceMessage,
        uiMessage: UiMessage,
        position: Int,
        payloads: List<*>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // The base binding runs first, so the visibility changes below are the last ones applied
        // to the row.
        super.bindMessageContentViewHolder(holder, parentHolder, message, uiMessage, position, payloads, listener)
        // 屏蔽对方已读
        parentHolder.setVisible(R.id.tv_read_state, false)
        // 通用 头像、在线状态 显示
        MessageBindHelper.bindSenderInfo(holder, parentHolder, uiMessage)
    }

    override fun showSummaryWithName(): Boolean = false
}
