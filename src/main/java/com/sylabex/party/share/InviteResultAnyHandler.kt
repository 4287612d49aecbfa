/*
 * Treats any result as a successful invite. It sets the caller's shared flag, switches the button
 * to the adapter's shared image, clears its selection, and toasts the success text.
 */
package com.sylabex.party.share

import android.widget.ImageView
import com.sylabex.party.ranking.ToastUtils
import kotlin.jvm.internal.Ref

class InviteResultAnyHandler(
    private val invited: Ref.BooleanRef,
    private val view: ImageView,
    private val adapter: PartyShareInAppChatAdapter,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        invited.element = true
        view.setImageResource(adapter.sharedIvRes)
        view.isSelected = false
        view.context?.getString(R.string.party_invite_success)?.let {
            ToastUtils.show(0, it, false)
        }
    }
}
