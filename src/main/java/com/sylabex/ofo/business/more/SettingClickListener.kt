/*
 * Runs one of the settings screen's actions for a SettingsFragment, chosen by the actionId given
 * at construction. Some actions open screens using the fragment's context, and some open
 * configured URLs in BasicWebActivity. Several of them also log a GA click event that names the
 * settings page element.
 */
package com.sylabex.ofo.business.more

import android.content.Intent
import android.view.View
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.notification.NotificationSettingActivity
import com.sylabex.ofo.business.profile.EditPerferFragment
import com.sylabex.ofo.business.timeline.BlockListActivity

class SettingClickListener(
    private val owner: SettingsFragment, private val actionId : Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            1 -> {
                // requireContext throws if the fragment is not attached, so this action and the
                // other Intent-based ones must run while it is attached.
                owner.startActivity(
                    Intent(
                        owner.requireContext(),
                        NotificationSettingActivity::class.java
                    )
                )
                // The click event is tracked after startActivity returns, so it is not logged if
                // starting the activity throws.
                GAEvent("click").putString("page_name", "settings").putString(
                    "page_element",
                    "notifications"
                ).putString("campaign", "common").track()
            }
            6 -> {
                BasicWebActivity.start(
                    owner.context,
                    AppConfigManager.getAppConfig().terms_user_url
                )
            }
            3 -> {
                EditPerferFragment().show(owner.childFragmentManager, "")
                GAEvent("click").putString("page_name", "settings")
                    .putString("page_element", "prefer")
                    .putString("campaign", "common").track()
            }
            5 -> {
                BasicWebActivity.start(
                    owner.context,
                    AppConfigManager.getAppConfig().community_guideline_url
                )
            }
            4 -> {
                BasicWebActivity.start(
                    owner.context,
                    AppConfigManager.getAppConfig().privacy_policy_url
                )
            }
            0 -> {
                // Leaves the settings screen through the activity's back handling; nothing happens
                // when the fragment has no activity.
                owner.activity?.onBackPressed()
            }
            2 -> {
                owner.startActivity(Intent(owner.requireContext(), BlockListActivity::class.java))
                GAEvent("click").putString("page_name", "settings")
                    .putString("page_element", "block")
                    .putString("campaign", "common").track()
            }
            else -> {
                // Any actionId outside 0 to 6, for example 7, falls here and opens
                // FeedbackActivity with the feedback URL in the "url" extra.
                val intent =
                    Intent(owner.requireContext(), FeedbackActivity::class.java)
                intent.putExtra("url", AppConfigManager.getAppConfig().feedback_url)
                owner.startActivity(intent)
            }
        }
    }
}
