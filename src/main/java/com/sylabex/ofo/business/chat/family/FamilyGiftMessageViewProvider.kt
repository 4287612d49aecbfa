/*
 * Draws FamilyGiftMessage chat items as a gift count card with no content bubble. Each bind reuses
 * a CountCardBinding cached in the item view's tag and turns the API gift message into display
 * data through GiftDisplayDataMapper. It then fills the gift icon, name, recipient line and count.
 * Depending on sendTargetMode and the results, it shows either one recipient's result row or a
 * detail button. Self-destructing messages are not claimed by this provider, and item clicks are
 * reported as handled without any action.
 */
package com.sylabex.ofo.business.chat.family

import app.ui.binding.CountCardBinding
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.valdator.app.widget.text.SpanTextBuilder
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.message.ChatMessageProvider
import image.loadImageSimple
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent
import kotlin.jvm.internal.s_2

class FamilyGiftMessageViewProvider : ChatMessageProvider<FamilyGiftMessage>() {

    init {
        // Set once per provider, so every card of this type is drawn without the chat bubble.
        mConfig.showContentBubble = false
    }

    // The card's views under the binding's names: arrowView the gift icon, countView the count,
    // contentLayout the single recipient's result with subtitleView (diamonds) and iconView (coin),
    // priceView the detail button.
    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with no parent, so the root's layout_ attributes from XML are not applied at
        // this point.
        val r = CountCardBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_multi_gift_count_card, null, false))
        return ViewHolder(parent.context, r.root)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder, parentHolder: ViewHolder, t: FamilyGiftMessage,
        uiMessage: UiMessage, position: Int, data: MutableList<UiMessage>?, listener: IViewProviderListener<UiMessage>?
    ) {
        // The base bind always runs first, even when the card is cleared and left empty below.
        super.bindMessageContentViewHolder(holder, parentHolder, t, uiMessage, position, data, listener)
        // The first bind creates the binding and stores it in the tag; later binds reuse it. A tag
        // of any other type is replaced.
        val r = holder.itemView.tag.let {
            it as? CountCardBinding ?: CountCardBinding.bind(holder.itemView).also { r ->
                holder.itemView.tag = r
            }
        }
        // Without an API gift message the card's fields are cleared and this returns after the base bind.
        val giftMessage = t.apiGiftMessage ?: run {
            r.arrowView.setImageDrawable(null)
            r.timeView.text = ""
            r.descView.text = ""
            r.descView.setOnClickListener(null)
            r.countView.text = ""
            r.priceView.setOnClickListener(null)
            r.priceView.isVisible = false
            r.contentLayout.isVisible = false
            return
        }
        val parsedData = GiftDisplayDataMapper.toDisplayData(giftMessage)
        val gift = parsedData.gift
        val sender = parsedData.sender
        val toUsers = parsedData.toUsers
        val giftResults = parsedData.results
        val sendTargetMode = parsedData.sendTargetMode
        // gift icon
        loadImageSimple(gift.thumbnail, r.arrowView)

        //gift name
        r.timeView.text = gift.name


        // Mode 1 shows the family entrance string, and mode 3 shows the result count, for example
        // 4 results give "4 people". Every other mode shows the first recipient's nickname, or ""
        // when toUsers is empty.
        val targetName = when (sendTargetMode) {
            1 -> {
                r.root.context.getString(R.string.entrance_family)
            }
            3 -> {
                "${giftResults.size} people"
            }
            else -> {
                toUsers.getOrNull(0)?.nicknameVirtualShow ?: ""
            }
        }
        r.descView.text = r.root.context.getString(R.string.send_to_who, targetName)
        r.descView.setOnClickListener(FamilyActionClickListener(toUsers, sendTargetMode, r, 0))
        // A positive combo is shown as a combo. Otherwise sendCount is shown, and a value of 0 or
        // less becomes 1, so sendCount 0 reads "x1".
        if (gift.combo > 0) {
            updateCountView(r, gift.combo, true)
        } else {
            updateCountView(r, gift.sendCount.takeIf { it > 0 } ?: 1, false)
        }
        val sendId = parsedData.sendId
        // With no results, both the inline result row and the detail button are hidden.
        if (giftResults.isEmpty()) {
            r.priceView.isVisible = false
            r.contentLayout.isVisible = false
        } else {
            // Only mode 0 shows the first result inline; modes 1, 3 and all others get the detail
            // button instead.
            if (sendTargetMode == 0) {
                r.contentLayout.isVisible = true
                r.priceView.isVisible = false
                val result = giftResults[0]
                // When recycle_diamonds is 0 or less, the diamonds text and coin icon are hidden,
                // but the text is still set.
                r.subtitleView.isVisible = result.recycle_diamonds > 0
                r.iconView.isVisible = result.recycle_diamonds > 0
                r.subtitleView.text = result.recycle_diamonds.toString()
                val charmValue = result.charm_value
                // accelerate_value is truncated by toInt. For example, charm 120 with 5.7 reads
                // "120(+5)" with "(+5)" coloured, while 0.4 truncates to 0 and shows "120" alone.
                r.titleView.text = if (gift.accelerate_value.toInt() == 0) charmValue.toString() else {
                    val accelerateValue = String.format("(+%d)", gift.accelerate_value.toInt())
                    val valueSb = SpannableString(accelerateValue)
                    valueSb.setSpan(ForegroundColorSpan(Color.parseColor("#FFFF7C7C")), 0, valueSb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    SpanTextBuilder().apply {
                        add(charmValue.toString())
                        add(valueSb)
                    }
                }
            } else {
                r.contentLayout.isVisible = false
                r.priceView.isVisible = true
                r.priceView.setOnClickListener(FamilyViewClickListener(r, giftResults, sendTargetMode, sendId, gift, 0))
            }
        }
    }

    /**
     * The summary is always "[Gift]", whatever the content.
     */
    override fun getSummarySpannable(context: Context?, content: FamilyGiftMessage?): Spannable {
        return SpannableString("[Gift]")
    }

    /**
     * Every click is reported as handled, and the arguments are ignored.
     */
    override fun onItemClick(holder: ViewHolder?, content: FamilyGiftMessage?, message: UiMessage?, position: Int, data: List<UiMessage>?, listener: IViewProviderListener<UiMessage>?): Boolean {
        return true
    }

    /**
     * Self-destructing gift messages fall through to other providers.
     */
    override fun isMessageViewType(content: MessageContent?): Boolean {
        return content is FamilyGiftMessage && !content.isDestruct
    }

    companion object {
        /**
         * A combo of 0 or less clears the text, and values above 9999 are capped. For example,
         * 12000 as a combo reads "c9999+", and a count of 3 reads "x3".
         */
        fun updateCountView(r: CountCardBinding, combo: Int, isCombo: Boolean) {
            r.countView.text = if (combo <= 0) "" else {
                "${if (isCombo) "c" else "x"}${if (combo > 9999) "9999+" else combo}"
            }
            val params = r.countView.layoutParams as ConstraintLayout.LayoutParams
            // The start margin differs between combo and count mode. The params are assigned back
            // afterwards so the view picks up the change.
            params.marginStart = if (isCombo) s_2.h(-65.0f) else s_2.h(-25.0f)
            r.countView.layoutParams = params
        }
    }
}
