/*
 * Closes the dialog once a voice join settles. On failure it ends any live session and shows the
 * message. On success it runs onJoined only if a session still exists.
 */
package com.sylabex.ofo.business.chat.family

import android.text.TextUtils
import com.sylabex.ofo.business.components.LoadingDialog
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.ranking.ToastUtils

private const val TAG = "FamilyConversationInterceptor"

class JoinFamilyVoiceCallback(
    private val dialog: LoadingDialog,
    private val onJoined: () -> Unit
) :
    ActionCallback {
    override fun onFail(code: Int, mess: String?) {
        dialog.dismissAllowingStateLoss()
        FamilyVoiceHelper.instance!!.session?.let {
            FamilyVoiceHelper.instance!!.endSession(it)
        }
        mess?.let {
            ToastUtils.showToast(it, 0, 3)
        }
        LogUtils.logError(TAG, "joinFamilyVoiceSession failed: code=$code, msg=$mess")
    }

    override fun onSuccess() {
        dialog.dismissAllowingStateLoss()
        // If the session was already ended, onJoined is skipped and nothing is logged.
        FamilyVoiceHelper.instance!!.session ?: return
        onJoined()
        val message = "joinFamilyVoiceSession success"
        if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(message)) {
            LogUtils.log(3, 2, TAG, message)
        }
    }
}
