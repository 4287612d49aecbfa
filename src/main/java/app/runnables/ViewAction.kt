package app.runnables

import com.sylabex.party.search.PartyHomeSearchActivity
import kotlin.jvm.internal.s_2

/**
 * A view change posted after a layout pass; [kind] picks it. Kind 3: the search history box of
 * [target] (a PartyHomeSearchActivity) measured [height] px, taller than four rows, so it is capped
 * at 120dp and the expand arrow is shown (the same step the activity posts from its own listener).
 */
class ViewAction(private val target: Any, private val height: Int, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val activity = target as PartyHomeSearchActivity
                val layoutParams = activity.binding.flexBox.layoutParams
                layoutParams.height = s_2.h(120f)
                activity.binding.flexBox.layoutParams = layoutParams
                activity.binding.expendIv.visibility = android.view.View.VISIBLE
            }
        }
    }
}
