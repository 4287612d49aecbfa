/*
 * One watcher type that mode turns into three behaviours. second, third and first hold differently
 * typed values for each mode, and every callback casts them back. In mode 0, each event goes to an
 * optional callback. In mode 1, which the ImageView constructor builds, one view shows and a list
 * hides while there is text, and all are restored when the field empties. In any other mode, each
 * edit updates the counter, stores the trimmed text on the vote option and refreshes the dialog's
 * submit state.
 */
package ui.text

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import callbacks.TextCallback
import com.sylabex.party.vote.PartyVoteByOptionDialog
import com.sylabex.party.vote.VoteEditOptionInfo
import java.util.ArrayList
import java.util.Arrays

/**
 * Mode 0 forwards to the given callbacks, mode 1 toggles view visibility by whether there is text,
 * any other mode updates the vote option input.
 */
class MultiTextWatcher(
    @JvmField val second: Any?,
    @JvmField val mode: Int,
    @JvmField val third: Any?,
    @JvmField val first: Any?,
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        when (this.mode) {
            // In mode 0, first holds the after-change callback; when it is null, nothing runs.
            0 -> (this.first as ((Editable) -> Unit)?)?.invoke(s)
            1 -> { }
            else -> {
                ((this.second as app.ui.binding.ViewBindingHolder).badgeView as TextView).text = s.length.toString() + "/30"

                // The text is trimmed before it is stored as desc, while the counter above counts
                // the raw length: "  hi " shows 5/30 but stores "hi".
                val text = s.toString().trim()
                (this.third as VoteEditOptionInfo).desc = text
                val dialog = this.first as PartyVoteByOptionDialog
                val binding = dialog.binding
                // The title's selected state follows whether the dialog can currently be
                // submitted.
                val submittable = PartyVoteByOptionDialog.isSubmittable(dialog)
                binding.titleText.isSelected = submittable
            }
        }
    }

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
        when (this.mode) {
            // In mode 0, second holds the before-change callback and third the on-change one;
            // either may be null.
            0 -> (this.second as TextCallback?)?.invoke(text, start, count, after)
            else -> { }
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        when (this.mode) {
            0 -> (this.third as TextCallback?)?.invoke(text, start, before, count)
            1 -> {
                // Any text shows second and hides every listed view; only an empty field restores
                // them.
                if (count > 0 || text.isNotEmpty()) {
                    val target = this.second as View
                    if (target.visibility != View.VISIBLE) {
                        target.visibility = View.VISIBLE
                    }

                    (this.third as List<View>).forEach {
                        if (it.visibility != View.GONE) {
                            it.visibility = View.GONE
                        }
                    }
                } else {
                    val target = this.second as View
                    if (target.visibility != View.GONE) {
                        target.visibility = View.GONE
                    }

                    // Restores the visibility kept in each view's tag, visible when there is none.
                    (this.third as List<View>).forEach { view ->
                        val tag = view.tag
                        val visibility = if (tag is Int) tag else 0
                        if (view.visibility != visibility) {
                            view.visibility = visibility
                        }
                    }
                }
            }
            else -> { }
        }
    }

    /**
     * Builds mode 1: the views are copied into a new list as third, and first begins as an empty
     * Int list that the body then fills.
     */
    constructor(second: ImageView, views: Array<View>) :
        this(second, 1, ArrayList(Arrays.asList(*views)), ArrayList<Int>()) {
        // One entry per watched view.
        (this.third as List<*>).forEach { (this.first as MutableList<Int>).add(0) }
    }
}
