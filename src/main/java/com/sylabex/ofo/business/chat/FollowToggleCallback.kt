/*
 * Handles the response to a follow-state request made from the profile dialog, and kind chooses
 * the branch: 0 marks the user as followed, while any other value marks them as not followed. On
 * success it shows a toast, updates the conversation activity's copy of the user and the
 * ChatInfoCache entry, and dismisses the dialog. On failure it shows the error. Every path ends by
 * calling hideLoading on the dialog.
 */
package com.sylabex.ofo.business.chat

import app.context.AppHelper
import com.sylabex.ofo.R
import com.sylabex.ofo.network.IResult
import com.sylabex.party.ranking.ToastUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FollowToggleCallback(private val fragment: UserProfileDialogFragment, private val kind: Int) : Callback<IResult<Any>> {
    /**
     * Network failures take the same path for both kinds and pass -1, so showError uses the fail
     * icon.
     */
    override fun onFailure(call: Call<IResult<Any>>, t: Throwable) {
        when (kind) {
            0 -> {
                UserProfileDialogFragment.showError(fragment, -1, "unfriend fail[" + t.message + "]")
                fragment.hideLoading()
            }
            else -> {
                UserProfileDialogFragment.showError(fragment, -1, "unfriend fail[" + t.message + "]")
                fragment.hideLoading()
            }
        }
    }

    override fun onResponse(call: Call<IResult<Any>>, response: Response<IResult<Any>>) {
        when (kind) {
            0 -> {
                // Success needs an HTTP success code, a body and the body's success flag; anything
                // else falls through to the error branch.
                if (response.isSuccessful && response.body() != null && response.body()!!.success) {
                    ToastUtils.showToast(AppHelper.getAppContext().getString(R.string.block_success), R.drawable.icon_toast_success, 2)
                    fragment.dismissAllowingStateLoss()
                    // The activity's state is updated only when the dialog's context is the
                    // conversation activity.
                    if (fragment.context is OfoConversationActivity) {
                        val activity = fragment.context as OfoConversationActivity
                        activity.dismissFollowBackTip()
                        activity.otherUserInfo?.followed = true
                    }
                    // targetId must be set before the request is made; the cache is written back
                    // only when it already holds this user.
                    val userInfo = ChatInfoCache.getUserInfo(fragment.targetId!!)
                    if (userInfo != null) {
                        userInfo.followed = true
                        ChatInfoCache.cacheUserInfo(userInfo, fragment.targetId!!)
                    }
                } else {
                    // When the body is present but its message is null, showError gets null and
                    // shows no toast.
                    UserProfileDialogFragment.showError(fragment, -2, if (response.body() != null) response.body()!!.message
                            else "block fail[${response.code()}]")
                }
                fragment.hideLoading()
            }
            else -> {
                if (response.isSuccessful && response.body() != null && response.body()!!.success) {
                    ToastUtils.showToast(AppHelper.getAppContext().getString(R.string.follow_success), R.drawable.icon_toast_success, 2)
                    if (fragment.context is OfoConversationActivity) {
                        val activity = fragment.context as OfoConversationActivity
                        activity.otherUserInfo?.followed = false
                    }
                    val userInfo = ChatInfoCache.getUserInfo(fragment.targetId!!)
                    if (userInfo != null) {
                        userInfo.followed = false
                        ChatInfoCache.cacheUserInfo(userInfo, fragment.targetId!!)
                    }
                    fragment.dismissAllowingStateLoss()
                } else {
                    UserProfileDialogFragment.showError(fragment, -2, if (response.body() != null) response.body()!!.message
                            else "block fail[${response.code()}]")
                }
                fragment.hideLoading()
            }
        }
    }
}
