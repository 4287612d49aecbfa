/*
 * Makes a clickable text span whose click action and draw color come from one of two targets,
 * chosen by the constructor used: a MentionCallback (type 0) or a MentionSpanFactory (type 1).
 * Both kinds clear the text selection on click and draw with no underline and no fake bold.
 */
package app.span

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.sylabex.party.util.MentionSpanFactory

class ActionSpan : ClickableSpan {
    @JvmField
    val type: Int
    @JvmField
    val value: String?
    @JvmField
    val target: Any

    /**
     * A null value is passed on as an empty string for both clicks and color lookup.
     */
    constructor(callback: MentionCallback, value: String?) {
        this.type = 0
        this.value = value
        this.target = callback
    }

    /**
     * With this target a click needs a non-null value; a null one throws at click time.
     */
    constructor(factory: MentionSpanFactory, value: String?) {
        this.type = 1
        this.target = factory
        this.value = value
    }

    /**
     * The clicked widget must be a TextView holding Spannable text, otherwise the casts throw.
     */
    override fun onClick(widget: View) {
        when (this.type) {
            0 -> {
                Selection.removeSelection((widget as TextView).text as Spannable)
                TextUtils.isEmpty(value)
                (target as MentionCallback).onMentionClick(value ?: "")
                return
            }
            else -> {
                Selection.removeSelection((widget as TextView).text as Spannable)
                (target as MentionSpanFactory).callback.invoke(value!!)
                return
            }
        }
    }

    /**
     * The default link styling runs first, then the color is replaced and the underline and bold
     * are turned off.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (this.type) {
            0 -> {
                super.updateDrawState(ds)
                ds.color = (target as MentionCallback).getMentionColor(value ?: "")
                ds.isUnderlineText = false
                ds.isFakeBoldText = false
                return
            }
            else -> {
                super.updateDrawState(ds)
                ds.color = (target as MentionSpanFactory).color
                ds.isUnderlineText = false
                ds.isFakeBoldText = false
                return
            }
        }
    }
}
