/*
 * Renders a SystemMessage into a TextView as styled text. The main message comes first, with the
 * first occurrence of its highlight keyword made bold and clickable. Each extra follows on its own
 * line, tinted with that extra's color and optionally carrying its own highlight.
 */
package app.party.message

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import com.sylabex.party.entity.SystemMessage
import image.applyAccessibilityDelegate

class SystemMessageRenderer {
    companion object {
        fun render(content: TextView, message: SystemMessage) {
            val spanStr = SpannableString(message.message ?: "")
            if (message.message != null) {
                val highlight = message.highlight
                if (highlight != null && highlight.text != null) {
                    // The fixed color applies only to party_chat_send_profile messages whose
                    // action data has is_in_v_club set to true. Passing null makes
                    // HighlightClickableSpan fall back to its default color.
                    val color : String? = if (highlight?.action != null && highlight.action?.data?.is_in_v_club == true &&
                        "party_chat_send_profile".equals(message.type)
                    ) "#986B29" else null
                    highlightKeyword(spanStr, highlight,color )
                }
            }
            // LinkMovementMethod is what routes taps to the ClickableSpan ranges; without it
            // onClick never runs.
            content.movementMethod = LinkMovementMethod.getInstance()
            content.applyAccessibilityDelegate()
            content.text = spanStr

            if (message.extras.size > 0) {
                for (extra in message.extras) {
                    content.append("\n")
                    val spanStrExtra = SpannableString(extra.text)
                    spanStrExtra.setSpan(ForegroundColorSpan(extra.color), 0, extra.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    extra.highlight?.let { highlightKeyword(spanStrExtra, it,null) }
                    content.append(spanStrExtra)
                }
            }
        }

        /**
         * Styles only the first match and does nothing when the keyword is absent. Example: in "Hi
         * Bob, Bob" with keyword "Bob", index is 3, so both spans cover positions 3 to 6.
         */
        fun highlightKeyword(origin: SpannableString, highlightBean: SystemMessage.HighlightBean, color:String?) {
            val keyWord = highlightBean.text
            val index = origin.indexOf(keyWord)

            if (index >= 0) {
                val span = HighlightClickableSpan(highlightBean,color)
                origin.setSpan(span, index, index + keyWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                origin.setSpan(StyleSpan(Typeface.BOLD), index, index + keyWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
