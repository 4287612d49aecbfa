/*
 * ActionCallback that, on onAction, calls n_2.g with the "mic_invitation" key and builds a
 * "/party/room" route. The route carries roomId and an InviteMicBean made from the inviter id, the
 * inviter name and the ReplaceMicInfo in elementRef, which may be null.
 */
package com.sylabex.party.message.handler

import com.sylabex.ofo.util.ActionCallback
import com.sylabex.party.actions.BeInvitedDialog
import com.sylabex.party.entity.ReplaceMicInfo
import kotlin.jvm.internal.Ref
import router.PageRouter

class MicInvitationTask(
    val roomId: String,
    val inviterId: String,
    val inviterName: String,
    val elementRef: Ref.ObjectRef<*>
) : ActionCallback {
    override fun onAction() {
        androidx.work.n_2.g("mic_invitation", true)
        PageRouter.build("/party/room")
            .u("id", roomId)
            .t("invite_to_mic", BeInvitedDialog.InviteMicBean(inviterId, inviterName, (elementRef.element as ReplaceMicInfo?)))
            .A(null)
    }
}
