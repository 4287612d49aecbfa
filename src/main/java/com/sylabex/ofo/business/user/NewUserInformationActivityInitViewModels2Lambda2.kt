package com.sylabex.ofo.business.user

import android.view.View
import com.sylabex.ofo.business.login.entity.FollowResult
import app.ui.binding.ProfileDetailBinding

/**
 * 关注
 */
internal class NewUserInformationActivityInitViewModels2Lambda2(private val activity: NewUserInformationActivity) : Function1<FollowResult, Unit> {
    /**
     * After a follow, clears loading, hides the actions and closes the screen; binding must be
     * ProfileDetailBinding.
     */
    override fun invoke(it: FollowResult) {
        activity.hideLoading()
        (activity.binding as ProfileDetailBinding).actionLl.visibility = View.GONE
        (activity.binding as ProfileDetailBinding).ivActionBg.visibility = View.GONE
        activity.finish()
    }
}
