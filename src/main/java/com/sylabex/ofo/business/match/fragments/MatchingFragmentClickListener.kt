/*
 * Handles the matching screen's two buttons by action code. Code 0 stops the match for the
 * fragment's matchType. Any other code adds a "float_match" floating view, finishes the host
 * activity and logs how long the match had been running.
 */
package com.sylabex.ofo.business.match.fragments

import android.view.View
import androidx.core.app.k_2
import com.sylabex.ofo.business.match.MatchHostActivity
import com.sylabex.ofo.business.match.MatchManager
import com.sylabex.third.floatingview.FloatingView

class MatchingFragmentClickListener(private val fragment: MatchingFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                MatchManager.stopMatch(fragment.matchType)
            }
            else -> {
                val instance = FloatingView.getInstance()
                // The same "float_match" key links this ignore rule to the view added next.
                instance.ignoreActivity(
                    MatchHostActivity::class.java,
                    "float_match"
                )
                instance.addFloatingView(
                    "float_match"
                )
                // The activity finishes before the event is built, and the event reads only the
                // fragment's view model.
                fragment.requireActivity().finish()
                val event = k_2.f("instant_voice_call", "action", "mini_match_query")
                // Milliseconds since the view model's startTime; for example, a match that started
                // 12 s ago logs 12000.
                event.putLong(
                    System.currentTimeMillis() - fragment.viewModel.startTime,
                    "participate_interval"
                )
                event.track()
            }
        }
    }
}
