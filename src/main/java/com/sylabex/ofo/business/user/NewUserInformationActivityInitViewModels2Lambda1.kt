package com.sylabex.ofo.business.user

import android.view.View
import com.sylabex.ofo.business.login.entity.DislikeResult
import app.ui.binding.ProfileDetailBinding

/**
 * 对你不感兴趣
 */
internal class NewUserInformationActivityInitViewModels2Lambda1(private val activity: NewUserInformationActivity) : Function1<DislikeResult, Unit> {
    /**
     * Clears loading, hides the action controls and closes the screen; binding must be a
     * ProfileDetailBinding.
     */
    override fun invoke(it: DislikeResult) {
        activity.hideLoading()
        (activity.binding as ProfileDetailBinding).actionLl.visibility = View.GONE
        (activity.binding as ProfileDetailBinding).ivActionBg.visibility = View.GONE
        activity.finish()
    }
}
