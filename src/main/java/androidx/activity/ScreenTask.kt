package androidx.activity

import androidx.fragment.app.DialogFragment
import com.sylabex.ofo.business.match.views.MatchAvatarView
import com.sylabex.party.view.RippleView2

/**
 * Delayed tasks the screens post; kind picks what [target] is.
 * - 22, 27, 28, 29: the dialog closes itself when its time is up (full-screen loading after 1.5 s,
 *   the mic invitation after 15 s, the party tip after 5 s, the level-up card after 5.5 s).
 * - 26: the match avatar's pending hide runs: the ripple stops and nothing is pending any more.
 * - 17: the ad mediation test suite's list page redraws its rows.
 */
class ScreenTask(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            17 -> (target as app.ui.TestSuiteFragment).adapter?.notifyDataSetChanged()
            22, 27, 28, 29 -> (target as DialogFragment).dismissAllowingStateLoss()
            26 -> {
                val view = target as MatchAvatarView
                view.pendingHide = null
                (view.binding.match_user_count_text as RippleView2).stopAnimation()
            }
        }
    }
}
