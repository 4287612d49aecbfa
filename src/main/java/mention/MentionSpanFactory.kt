/*
 * Creates mention spans for the watcher's text view, each a MentionNormalSpan set up with the
 * mention's name, uid and content. The attach and detach callbacks do nothing, and span flags are
 * always 0.
 */
package mention

import android.text.style.CharacterStyle
import androidx.core.content.ContextCompat
import app.span.MentionCallback
import com.sylabex.party.input.sapn.MentionNormalSpan

class MentionSpanFactory(private val watcher: MentionTextWatcher) : MentionCallback {
    override fun onMentionAttached(uid: String) {

    }

    override fun onMentionDetached(uid: String) {

    }

    override fun createMentionSpan(
        start: Int,
        end: Int,
        name: String,
        uid: String,
        content: String
    ): CharacterStyle {

        return MentionNormalSpan(getMentionColor(uid)).apply {
            configMention(name, uid, content)
        }
    }

    override fun getSpanFlags(text: String?): Int {
        return 0
    }

    /**
     * The color is read through the target view's context, and every uid gets the same red.
     */
    override fun getMentionColor(uid: String): Int {
        return ContextCompat.getColor(watcher.targetView.context, R.color.red)
    }
}
