/*
 * Finishes a replace-mic request. Both outcomes dismiss the loading dialog and report a code to
 * the completion callback. Success also records uid in the session's id set for the mic index and
 * sends an invite for that mic.
 */
package com.sylabex.party

import android.content.Context
import com.sylabex.ofo.business.components.LoadingDialog
import com.sylabex.party.entity.ReplaceMicInfo
import com.sylabex.party.manager.PartyMessageSender
import com.sylabex.party.ranking.ToastUtils
import tracker.EventTracker
import app.util.ToastAndJsonUtils as ToastUtil

class ReplaceMicCallback(
    val dialog: LoadingDialog,
    val callback: CompletionCallback,
    val cache: PartySession,
    val uid: String?,
    val micInfo: ReplaceMicInfo?,
    val context: Context,
) : ResultCallback2 {

    override fun onSuccess2() {
        ToastUtils.showToast(EventTracker.getString(2131887303), 2131690913, 2)
        dialog.dismissAllowingStateLoss()
        callback.onComplete(0)
        // Without micInfo the uid is filed under index -1.
        val index = micInfo?.index ?: -1
        if (cache.idSetsByType[index] == null) {
            cache.idSetsByType[index] = HashSet()
        }
        val current = cache.idSetsByType[index]!!
        current.add(uid)
        PartyMessageSender.instance.sendInviteMember(uid, "party", micInfo)
    }

    override fun onFailure(i: Int, s: String) {
        ToastUtil.showToast(context, s)
        dialog.dismissAllowingStateLoss()
        // The failure code i is passed on unchanged, whereas success always reports 0.
        callback.onComplete(i)
    }
}
