package com.sylabex.ofo.business.user

import android.view.View
import com.sylabex.ofo.business.login.entity.FollowResult

/**
 * 关注
 */
internal class NewUserFollowResultHandler(private val activity: NewUserInformationActivity) : Function1<FollowResult, Unit> {
    /**
     * After a follow, clears loading, hides the actions and closes the screen; the action row is
     * the screen's own.
     */
    override fun invoke(it: FollowResult) {
        activity.hideLoading()
        activity.binding.actionLl.visibility = View.GONE
        activity.binding.ivActionBg.visibility = View.GONE
        activity.finish()
    }
}
