/*
 * Handles the gender step. actionId 0 serves both gender choices and marks only the tapped one
 * selected. Any other actionId is the next button, which sends the choice to the view model.
 */
package com.sylabex.ofo.business.login.steps

import analytics.Analytics
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel

/** Click handling for the gender step. */
class GenderClickListener(
    val fragment: StepGenderFragment,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val boyView = fragment.binding.firstView as FrameLayout
                // Each option is compared with the tapped view in the same pass, so a tap on
                // either option leaves only that option selected.
                boyView.isSelected = view == boyView
                val girlView = fragment.binding.secondView as FrameLayout
                girlView.isSelected = view == girlView
                (fragment.binding.thirdView as TextView).isEnabled = true
                val event = GAEvent("click")
                event.put("page_name", "gender")
                Analytics.putAndTrack(event, "page_element", "choose_gender", "campaign", "register")
            }
            else -> {
                // loading blocks repeat submissions and is never cleared in this listener.
                if (!fragment.loading) {
                    fragment.loading = true
                    val event = Analytics.newEvent("click", "page_name", "gender", "page_element", "next")
                    event.put("campaign", "register")
                    event.put("login_type", LoginModel.currentUser.log_type)
                    event.track()
                    com.bumptech.glide.e_2.N(view)
                    fragment.showLoading()
                    val value = fragment.viewModel
                    // "girl" is sent whenever firstView is not selected.
                    value.updateUserInfo(
                        A_2.q("gender", if ((fragment.binding.firstView as FrameLayout).isSelected) "boy" else "girl")
                    )
                }
            }
        }
    }
}
