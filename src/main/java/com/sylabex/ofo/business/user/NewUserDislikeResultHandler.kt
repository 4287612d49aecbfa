package com.sylabex.ofo.business.user

import android.view.View
import com.sylabex.ofo.business.login.entity.DislikeResult

/**
 * 对你不感兴趣
 */
internal class NewUserDislikeResultHandler(private val activity: NewUserInformationActivity) : Function1<DislikeResult, Unit> {
    /**
     * Clears loading, hides the action controls and closes the screen; the action row is
     * the screen's own.
     */
    override fun invoke(it: DislikeResult) {
        activity.hideLoading()
        activity.binding.actionLl.visibility = View.GONE
        activity.binding.ivActionBg.visibility = View.GONE
        activity.finish()
    }
}
