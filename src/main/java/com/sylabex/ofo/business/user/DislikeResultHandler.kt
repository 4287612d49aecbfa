/*
 * Handles the response to a dislike by moving on to the next user card, hosted either by the
 * activity or by the dialog fragment. The public constructors set exactly one host, and invoke
 * branches on which one it is. Both paths drop the head of the host's list, show the new head if
 * one remains, and ask for more users once two or fewer are left.
 */
package com.sylabex.ofo.business.user

import analytics.Analytics
import android.view.View
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.DislikeResult
import com.sylabex.ofo.util.EnvironmentUtils

class DislikeResultHandler private constructor(
    private val activityHost: UserInformationActivity?,
    private val host: UserInformationDialogFragment?,
) : (DislikeResult?) -> Unit {
    constructor(activity: UserInformationActivity) : this(activity, null)
    constructor(host: UserInformationDialogFragment) : this(null, host)

    /**
     * The dialog host is checked first; otherwise activityHost is non-null because the activity
     * constructor set it.
     */
    override fun invoke(dislikeResult: DislikeResult?) {
        if (host != null) {
            invokeForDialog(host)
            return
        }
        val activity = activityHost!!
        activity.hideLoading()
        // An empty string rather than null makes ListResultHandler append the next page as-is
        // instead of moving the opened user to the front.
        activity.requestUserId = ""
        if (activity.tags.isNotEmpty()) {
            activity.tags.removeAt(0)
        }
        if (activity.tags.isNotEmpty()) {
            activity.isNext = true
            activity.userInfo = activity.tags[0]
            activity.bindUserInfo(activity.userInfo!!)
            // The arrow and the home-view request apply only to another user whose gened_id is not
            // whitelisted.
            if (activity.userInfo!!.user_id != LoginModel.currentUser.user_id && !EnvironmentUtils.isWhitelisted(
                    activity.userInfo!!.gened_id
                )
            ) {
                activity.binding.ivArrow.visibility = View.VISIBLE
                activity.userDetailViewModel.viewHome(activity.userInfo!!.user_id)
            }
            Analytics.event(
                "view_picture",
                "action",
                "enter",
                "source",
                "next_view_picture"
            ).putString(
                "other_user_id",
                activity.userInfo!!.user_id
            )
                .track()

        }
        // Example: from three tags, one is removed and two remain, so the next user is shown and
        // reloadList also runs; from one tag the list empties and only reloadList runs.
        if (activity.tags.size <= 2) {
            activity.reloadList()
        }
    }

    private fun invokeForDialog(host: UserInformationDialogFragment) {
        if (host.selectedTags.isNotEmpty()) {
            host.selectedTags.removeAt(0)
        }
        if (host.selectedTags.isNotEmpty()) {
            if (host.isSlideEnabled()) {
                UserInformationDialogFragment.playEntranceAnimation(host,false)
                val hostSlot = host.hostSlot
                if (hostSlot != null) {
                    val next = host.selectedTags.first()
                    val list = host.selectedTags
                    val config = hostSlot.config
                    config.shouldPostDismiss = true
                    config.useAltAnimation = true
                    config.items = list
                    // The slot's config receives the remaining list and the post-dismiss and
                    // alternate-animation flags before it shows the new head.
                    config.showUserInfo(next)
                }
            } else {
                UserInformationDialogFragment.applyUserInfo(host,host.selectedTags.first())
            }
        }
        // The same threshold of two as the activity path triggers the next home-list fetch.
        if (host.selectedTags.size <= 2) {
            host.getUserDetailModel().getOfoHomeList()
        }
    }
}
