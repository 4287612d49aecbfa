/*
 * Handles SameGoalActivity's buttons by action index. Action 0 closes the screen and action 1 goes
 * on to NearYouActivity. Action 2 logs the current selectedTranslation and opens
 * EditSameGoalBottomSheetDialogFragment. Any other value confirms the chosen goal: it first needs
 * binding.nameText to be selected, otherwise it shows a toast and stops. It then sends a "confirm"
 * event, shows loading and passes the first selected entry of goals to the view model's
 * updateUserSetting.
 */
package com.sylabex.ofo.business.home.category

import android.content.Intent
import android.view.View
import androidx.work.n_2
import com.sylabex.ofo.R
import com.sylabex.party.ranking.ToastUtils

class SameGoalClickListener(
    val activity: SameGoalActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {

            0 -> {
                activity.finish()
            }

            1 -> {
                activity.startActivity(Intent(activity, NearYouActivity::class.java))
                activity.finish()
            }

            2 -> {
                val event = n_2.f()
                event.setPage("same goal")
                event.setAction(activity.selectedTranslation)
                event.setCampaign("social")
                event.send()
                EditSameGoalBottomSheetDialogFragment().show(activity.supportFragmentManager, "")
            }

            else -> {
                if (!activity.binding.nameText.isSelected) {
                    ToastUtils.showToast(activity.getString(R.string.please_select_a_relationship_goal), 0, 3)
                    return
                }

                val event = n_2.f()
                event.setAction("confirm")
                event.setPage("same goal")
                event.setCampaign("social")
                event.send()

                // goals may be null or hold no selected entry. In that case the confirm event has
                // already been sent, but no loading or update starts.
                val selectedGoal = activity.goals?.firstOrNull {
                    it.isSelected
                }

                if (selectedGoal != null) {
                    activity.showLoading()
                    activity.viewModel.updateUserSetting(selectedGoal)
                }

            }

        }
    }

}
