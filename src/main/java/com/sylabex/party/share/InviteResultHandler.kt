/*
 * Handles a successful friend invite. It sets the flag the caller holds, so the caller can read it
 * afterwards, swaps the button to the adapter's shared image, and deselects it.
 */
package com.sylabex.party.share

import android.widget.ImageView
import com.sylabex.party.entity.InviteResult
import com.sylabex.party.ranking.ToastUtils
import kotlin.jvm.internal.Ref

class InviteResultHandler(
    private val invited: Ref.BooleanRef,
    private val view: ImageView,
    private val adapter: PartyShareInAppChatAdapter,
) : (InviteResult) -> Unit {
    override fun invoke(it: InviteResult) {
        invited.element = true
        view.setImageResource(adapter.sharedIvRes)
        view.isSelected = false
        // The success text appears only after the button has already changed.
        view.context?.getString(R.string.party_invite_success)?.let {
            ToastUtils.show(0, it, false)
        }
    }
}
