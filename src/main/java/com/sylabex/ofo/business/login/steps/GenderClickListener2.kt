/*
 * One listener class does two jobs, chosen by branch. With 0 it selects whichever of the two
 * gender views was tapped and enables the title view. With any other value it submits the chosen
 * gender once. The submit path sends "boy" when maleRoot is selected and "girl" otherwise, so it
 * also sends "girl" when neither view is selected.
 */
package com.sylabex.ofo.business.login.steps

import analytics.Analytics
import android.view.View
import com.sylabex.ofo.business.analyse.GAEvent

class GenderClickListener2(
    val fragment: StepGenderNewFragment,
    val branch: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (branch) {
            0 -> run {
                // Comparing each root against the tapped view keeps the two selections exclusive;
                // a tap from any other view clears both.
                fragment.maleRoot.isSelected = view == fragment.maleRoot
                fragment.binding.girlRoot.isSelected = view == fragment.binding.girlRoot
                fragment.binding.titleView.isEnabled = true
                val event = GAEvent("click")
                event.putString("page_name", "gender")
                Analytics.putAndTrack(event, "page_element", "choose_gender", "campaign", "register")
            }
            else -> run {
                // This listener sets loading but never clears it, so further taps do nothing while
                // it stays true.
                if (!fragment.loading) {
                    fragment.loading = true
                    val event = Analytics.create("click", "page_name", "gender", "page_element", "next")
                    event.putString("campaign", "register")
                    event.track()
                    com.bumptech.glide.e_2.N(view!!)
                    fragment.showLoadingDialog()
                    fragment.viewModel.updateUserInfo(
                        com.applovin.exoplayer2.e.i.A_2.q(
                            "gender",
                            if (fragment.maleRoot.isSelected) "boy" else "girl"
                        )
                    )
                }
            }
        }
    }

}
