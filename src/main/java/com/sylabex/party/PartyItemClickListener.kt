/*
 * Handles taps on rows of the profile editor, and type chooses the action. Types 0 and 1 show
 * loading and run a request through RequestHelper.safeRequest in the activity's lifecycle scope,
 * while any other value opens the title-editing dialog. Each branch acts only while the row view
 * is clickable and clears that flag first, so repeated taps are ignored until it is set again. The
 * top-level functions below build the request, success and failure lambdas. Each success and
 * failure lambda hides the loading that the click showed, and failures toast the error message
 * when there is one.
 */
package com.sylabex.party

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.dialog.mine.PartyEditTitleDialog
import kotlin.math.min
import ui.DialogHelper

class PartyItemClickListener(
    private val view: View,
    private val activity: PartyProfileEditActivity,
    private val type: Int) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        when (type)
        {
            0 ->
            {
                // Clickability is cleared before the request starts, so a second tap while the
                // call is in flight fails this check and does nothing.
                if (view.isClickable)
                {
                    view.isClickable = false
                    activity.showLoading()
                    RequestHelper.safeRequest(activity.lifecycleScope,
                        activity,
                        onCoverItemRequest(),
                        onCoverItemSuccess(activity),
                        onCoverItemFailure(activity))
                    com.google.android.gms.measurement.internal.a.D(view, 27, 500L)
                }
            }
            1 ->
            {
                if (view.isClickable)
                {
                    view.isClickable = false
                    activity.showLoading()
                    RequestHelper.safeRequest(activity.lifecycleScope,
                        activity,
                        onAvatarPickRequest(),
                        onAvatarPickSuccess(activity),
                        onAvatarPickFailure(activity))
                    com.google.android.gms.measurement.internal.a.D(view, 29, 500L)
                }
            }
            else ->
            {
                if (view.isClickable)
                {
                    view.isClickable = false
                    val dialog = PartyEditTitleDialog().apply {
                        // At most the first 10 titles are preselected
                        titles = arrayListOf<String?>().apply {
                            this@PartyItemClickListener.activity.userInfo?.title_info_list?.apply {
                                // With 14 titles, the r_id of indices 0 to 9 is added, and with 3
                                // titles all three are added. A null user or title list leaves
                                // titles empty.
                                for (i in 0 until min(size, 10)) {
                                    add(get(i).r_id)
                                }
                            }
                        }
                    }
                    DialogHelper.showDialog(activity, dialog)
                    view.postDelayed(EnableClickRunnableV2(view, 28), 500L)
                }
            }
        }
    }
}

// Type 0: the editor's cover row reloads the signed-in user's profile, so the cover grid shows the
// server's current cover photos before another is added.
private fun onCoverItemRequest(): suspend () -> com.sylabex.ofo.network.IResult<com.sylabex.ofo.business.login.entity.UserInfo> = {
    RequestHelper.api.create(PartyApi::class.java)
        .getUserInfo(com.sylabex.ofo.business.login.LoginModel.currentUser.user_id, null, "edit_profile")
}

private fun onCoverItemSuccess(activity: PartyProfileEditActivity): (com.sylabex.ofo.business.login.entity.UserInfo) -> Unit = {
    activity.hideLoading()
    activity.bindUserInfo(it)
}

/**
 * The toast is skipped when the error has no message, but loading is hidden either way.
 */
private fun onCoverItemFailure(activity: PartyProfileEditActivity): (com.sylabex.ofo.network.LitNetError) -> Unit = {
    activity.hideLoading()
    it.message?.let { message -> com.sylabex.party.ranking.ToastUtils.showToast(message) }
}

// Type 1: the avatar choices are fetched first; once they are there the avatar picker opens.
private fun onAvatarPickRequest(): suspend () -> com.sylabex.ofo.network.IResult<com.sylabex.ofo.business.login.entity.UserAvatars> = {
    RequestHelper.api.create(PartyApi::class.java).getAvatars()
}

/**
 * Only success calls pickAvatar, so after a failed fetch the picker never opens.
 */
private fun onAvatarPickSuccess(activity: PartyProfileEditActivity): (com.sylabex.ofo.business.login.entity.UserAvatars) -> Unit = {
    activity.hideLoading()
    activity.pickAvatar()
}

private fun onAvatarPickFailure(activity: PartyProfileEditActivity): (com.sylabex.ofo.network.LitNetError) -> Unit = {
    activity.hideLoading()
    it.message?.let { message -> com.sylabex.party.ranking.ToastUtils.showToast(message) }
}
