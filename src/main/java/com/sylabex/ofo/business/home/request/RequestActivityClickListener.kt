/*
 * Acts as the single click listener for RequestActivity, where the action given at construction
 * picks the behaviour. Action 0 goes back, 1 asks whether to clear all friend requests, and any
 * other value shows a ProfileCountFragment with the activity's liked count. The clear path only
 * logs events and shows a cancelable dialog. What happens on an answer is left to
 * ChatActionCallback built with code 1.
 */
package com.sylabex.ofo.business.home.request

import analytics.Analytics
import android.view.View
import androidx.core.os.bundleOf
import com.bumptech.glide.e_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.ChatActionCallback
import com.sylabex.ofo.business.profile.ProfileCountFragment
import com.sylabex.ofo.util.LiveDataUtils
import dialogs.DialogUtils
import app.context.AppHelper

class RequestActivityClickListener(
    val activity: RequestActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The view is forced non-null here, so action 0 must be bound to a real view.
                e_2.N(view!!)
                activity.onBackPressed()
            }
            1 -> {
                GAEvent("click").apply {
                    putString("page_name", "friend_request")
                    putString("page_element", "delete_all")
                    putString("campaign", "social")
                    track()
                }
                Analytics.newEvent(
                    "impr", "page_name", "confirm_page", "page_element",
                    "delete_all"
                ).apply {
                    putString("campaign", "social")
                    track()
                }
                AppHelper.showCancelableDialog(
                    activity,
                    "",
                    "Are you sure you want to clear all friends requests? it cannot be recovered after deletion",
                    "cancel",
                    "confirm",
                    true,
                    ChatActionCallback(activity, 1)
                )
            }
            else -> {
                val fragment = ProfileCountFragment()
                // likedCount is read at click time, so the dialog gets the current value under
                // "count".
                fragment.setArguments(bundleOf(Pair("count", activity.likedCount)))
                val context = LiveDataUtils.getTopActivity()
                DialogUtils.showFragment(context, fragment)
                GAEvent("click").apply {
                    putString("page_name", "friend_request")
                    Analytics.putParamsAndTrack(this, "page_element", "surpass", "campaign", "social")
                }
            }
        };

    }

}
