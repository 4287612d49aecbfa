/*
 * Handles a failed attempt to enter a party room and is invoked as a function with the
 * LitNetError. It always clears the shared openingRoom flag that EnterRoomSuccessHandler sets. It
 * hides the loading indicator when the activity is a BaseActivity. It then handles error code -152
 * on its own path, or else shows the error message and posts an EnterRoomFailedEvent.
 */
package com.sylabex.party.net

import android.app.Activity
import androidx.core.os.bundleOf
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.actions.PartyLockDialog
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.ranking.ToastUtils
import events.EnterRoomFailedEvent
import app.eventbus.EventBus
import util.ViewFinder

internal class EnterRoomFailureHandler(
    private val activity: Activity,
    private val source: String,
    private val id: String,
    private val extMap: HashMap<String, Any>,
    private val roomInfo: PartyRoom?,
    private val lockCode: String
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        PartyChatInterceptor.openingRoom = false
        (activity as? BaseActivity)?.hideLoading()
        if (error.code == -152) {
            // For code -152, a card_swiping source only gets a toast. Any other source opens
            // PartyLockDialog with status 3, the room info and the lock code it tried.
            if (source == "card_swiping") {
                ToastUtils.showToast(
                    activity.getString(2131888784),
                    0,
                    3
                )
            } else {
                PartyLockDialog().apply {
                    arguments = bundleOf(
                        "status" to 3,
                        "data" to roomInfo,
                        "pwd" to lockCode,
                        "fromParam" to source,
                        // Inside apply, a bare id would be the dialog's own (Fragment.getId).
                        "party_id" to this@EnterRoomFailureHandler.id
                    )
                }.let { dialog ->
                    ViewFinder.showDialog(activity, dialog)
                }
            }
        } else {
            error.message?.let {
                ToastUtils.showToast(
                    it,
                    0,
                    3
                )
            }
            // The event is posted even when the error has no message, and friend_uid falls back to
            // an empty string when extMap lacks it.
            EventBus.getDefault().post(EnterRoomFailedEvent(id, extMap["friend_uid"] as String? ?: ""))
        }
    }
}
