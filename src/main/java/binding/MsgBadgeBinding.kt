/*
 * Finds the badge layout in a row by its class rather than by an id, and keeps it alongside the
 * row's root.
 */
package binding

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.sylabex.party.view.PartyMsgBadgeLayout

/** The badge row of a party message: the included view, which is (or holds) a PartyMsgBadgeLayout. */
class MsgBadgeBinding private constructor(
    private val rootView: View,
    @JvmField val layoutBadge: PartyMsgBadgeLayout
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Searches depth first, with children in index order. The root itself matches first, then
         * the first match down the earliest subtree that has one. A tree without the layout gives
         * null.
         */
        private fun find(view: View): PartyMsgBadgeLayout? {
            if (view is PartyMsgBadgeLayout) return view
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            }
            return null
        }

        /**
         * The constructor is private, so bind is the only way to build this. When the search comes
         * back empty, bind throws with the root in the message.
         */
        @JvmStatic
        fun bind(rootView: View): MsgBadgeBinding = MsgBadgeBinding(
            rootView,
            find(rootView) ?: throw NullPointerException("Missing required view: PartyMsgBadgeLayout in " + rootView)
        )
    }
}
