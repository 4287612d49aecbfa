/*
 * Makes a charisma-counter chat line clickable, with actionType choosing what a tap does while
 * every type is drawn the same way. Types 0, 1 and 3 open the member profile for model.user_info's
 * virtual uid. Type 2, and any other value, show the counter result dialog with model.rank_info.
 * Both actions use the tapped widget's context.
 */
package com.sylabex.party.message.custom

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sylabex.party.charmcount.CharismaCounterResultDialog
import com.sylabex.party.dialog.PartyDialogHelper
import com.sylabex.party.likebox.PartyMessageProvider
import com.sylabex.party.message.handler.CharismaCounterRTMModel

class MessageLinkSpan(
    val listener: PartyMessageProvider,
    val model: CharismaCounterRTMModel,
    val actionType: Int
) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (actionType) {
            // When user_info is missing, an empty uid is passed instead of the call being skipped.
            0 -> PartyDialogHelper.showMemberProfileDefaultSource(widget.context, model.user_info?.virtual_uid ?: "", true)
            1 -> PartyDialogHelper.showMemberProfileDefaultSource(widget.context, model.user_info?.virtual_uid ?: "", true)
            2 -> CharismaCounterResultDialog.show(widget.context, model.rank_info)
            3 -> PartyDialogHelper.showMemberProfileDefaultSource(widget.context, model.user_info?.virtual_uid ?: "", true)
            else -> CharismaCounterResultDialog.show(widget.context, model.rank_info)
        }
    }
    /**
     * Each branch first applies the default link drawing from super. It then sets bold text and a
     * fixed color and turns off the underline that super would otherwise add.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (actionType) {
            0 -> {
                super.updateDrawState(ds)
                ds.typeface = Typeface.DEFAULT_BOLD
                ds.color = Color.parseColor("#13BC8A")
                ds.isUnderlineText = false
            }
            1 -> {
                super.updateDrawState(ds)
                ds.typeface = Typeface.DEFAULT_BOLD
                ds.color = Color.parseColor("#13BC8A")
                ds.isUnderlineText = false
            }
            2 -> {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#13BC8A")
                ds.typeface = Typeface.DEFAULT_BOLD
                ds.isUnderlineText = false
            }
            3 -> {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#13BC8A")
                ds.typeface = Typeface.DEFAULT_BOLD
                ds.isUnderlineText = false
            }
            else -> {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#13BC8A")
                ds.typeface = Typeface.DEFAULT_BOLD
                ds.isUnderlineText = false
            }
        }
    }
}
