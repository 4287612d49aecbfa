/*
 * Supplies mention color, a 12-character length limit, tap handling and the span object for chat
 * text. A tapped mention opens that uid's member profile. createMentionSpan builds a boxed,
 * highlighted span from NormalMessageProvider constants when the uid equals the current user's
 * virtual_uid. For any other uid it returns a plain MentionNormalSpan colored by getMentionColor.
 * cpManager becomes the highlighted span's callback only when it is not null.
 */
package com.sylabex.party.message.custom

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.text.style.CharacterStyle
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.couple.DispatchingCallback
import com.sylabex.party.dialog.PartyDialogHelper
import com.sylabex.party.input.sapn.MentionNormalSpan
import app.span.MentionCallback
import span.MentionSpanBuilder

class MentionStyleProvider(
    val context: Context,
    val cpManager: DispatchingCallback?
) : MentionCallback {
    override fun getMentionColor(uid: String): Int {
        // Uses LoginModel.isCurrentUser, whereas createMentionSpan compares against virtual_uid
        // directly.
        return if (LoginModel.isCurrentUser(uid)) {
            Color.WHITE
        } else {
            Color.parseColor("#FF85E9FF")
        }
    }

    override fun getMentionMaxLength(uid: String): Int {
        return 12
    }

    override fun onMentionClick(uid: String) {
        PartyDialogHelper.showMemberProfileDefaultSource(context, uid, true)
    }

    override fun onMentionCleared(uid: String) {
    }

    override fun createMentionSpan(
        start: Int,
        end: Int,
        name: String,
        uid: String,
        content: String
    ): CharacterStyle {
        // Mentions of the current user get a highlighted background.
        return if(TextUtils.equals(LoginModel.currentUser.virtual_uid, uid)) {
            val bgColor = NormalMessageProvider.HIGHLIGHT_COLOR
            val radius = NormalMessageProvider.RADIUS_SMALL.toFloat()
            val iconSize = NormalMessageProvider.ICON_SIZE.toFloat()
            val textSize = NormalMessageProvider.TEXT_SIZE_SP.toFloat()
            val padding = NormalMessageProvider.PADDING_TINY.toFloat()
            val hairline = NormalMessageProvider.HAIRLINE_WIDTH.toFloat()
            val maxWidth = NormalMessageProvider.MAX_WIDTH
            // Every size field starts at zero, so an option skipped below, such as a non-positive
            // padding or hairline, stays zero. iconRes is not set again.
            val mentionSpan = MentionSpanBuilder()
            mentionSpan.iconRes = 0
            mentionSpan.radius = 0f
            mentionSpan.iconSize = 0f
            mentionSpan.paddingH = 0f
            mentionSpan.paddingV = 0f
            mentionSpan.hairline = 0f
            // A non-positive text size throws before any paint is created.
            if (textSize <= 0f) {
                throw IllegalArgumentException("textSize must > 0")
            }
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            mentionSpan.textPaint = textPaint
            textPaint.textSize = textSize
            textPaint.color = Color.WHITE
            // A zero color creates no background paint.
            if (bgColor != 0) {
                val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                mentionSpan.bgPaint = bgPaint
                bgPaint.style = Paint.Style.FILL
                bgPaint.color = bgColor
            }
            // -1 means a third of the text size.
            if (iconSize == -1f) {
                // For example, a text size of 12 gives an icon size of 4.
                mentionSpan.iconSize = textPaint.textSize / 3f
            } else {
                mentionSpan.iconSize = iconSize
            }
            mentionSpan.radius = radius
            if (padding > 0f) {
                mentionSpan.paddingH = padding
                mentionSpan.paddingV = padding
            }
            // A non-positive maxWidth leaves the builder's own value in place.
            if (maxWidth > 0) {
                mentionSpan.maxWidth = maxWidth
            }
            if (hairline > 0f) {
                mentionSpan.hairline = hairline
            }
            val callback = cpManager
            if (callback != null) {
                mentionSpan.callback = callback
            }
            // The uid and the start and end offsets tie the span to the mentioned text.
            mentionSpan.uid = uid
            mentionSpan.start = start
            mentionSpan.end = end
            mentionSpan
        } else {
            // Any other uid gets a plain span that holds the name, uid and content.
            MentionNormalSpan(getMentionColor(uid)).apply {
                configMention(name, uid, content)
            }
        }
    }
}
