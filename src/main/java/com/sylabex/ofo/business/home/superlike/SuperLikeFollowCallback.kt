/*
 * Reacts to follow results from the shared home model: only a result whose user_id matches the
 * dialog's user, and only while requestId is non-zero, hides the keyboard and posts
 * SuperLikeDelayedTask(fragment, 0) to the main thread.
 */
package com.sylabex.ofo.business.home.superlike

import android.text.TextUtils
import bus.EventDispatcher
import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.ofo.business.login.entity.FollowResult
import events.SuperLikeEvent
import app.thread.ThreadUtil

internal class SuperLikeFollowCallback(
    private val fragment: SuperLikeBottomSheetDialogFragment
) : Function1<FollowResult, Unit> {

    companion object {

        // Closes the dialog and announces the sent super like.
        @JvmStatic
        fun dismissAndNotify(fragment: SuperLikeBottomSheetDialogFragment) {
            // Dismisses first, then posts the event; the !! throws if userInfo is null.
            fragment.dismissAllowingStateLoss()
            EventDispatcher.getInstance().post(SuperLikeEvent(fragment.userInfo!!))
        }

    }

    @Override
    override fun invoke(r: FollowResult) {
        // TextUtils.equals treats two nulls as equal, so a result with a null user_id matches
        // while the fragment's userInfo is null.
        if (TextUtils.equals(r.userInfo.user_id, fragment.userInfo?.user_id)) {
            if (fragment.requestId != 0L) {
                KeyboardUtils.hideSoftInput(fragment.binding.et)
                ThreadUtil.runOnMainThread(SuperLikeDelayedTask(fragment, 0))
            }
        }
    }
}
