/*
 * Runs after an invite for one row succeeds. It marks the row's shared flag, swaps the row's icon
 * to the adapter's sent image and clears its selection. It then shows the localized invite-success
 * toast.
 */
package com.sylabex.party.share

import android.widget.ImageView
import com.sylabex.party.entity.InviteResult
import com.sylabex.party.ranking.ToastUtils
import kotlin.jvm.internal.Ref

class InviteSuccessCallback(
    private val invited: Ref.BooleanRef,
    private val inviteIcon: ImageView,
    private val adapter: PartyShareInAppListAdapter,
    private val fragment: PartyShareInAppTabSubFragment
) :
    Function1<InviteResult, Unit> {
    override fun invoke(it: InviteResult) {
        invited.element = true
        inviteIcon.setImageResource(adapter.sharedIvRes)
        // The flag was set to true two lines above, so this line always turns selection off.
        inviteIcon.isSelected = !invited.element
        ToastUtils.showToast(0, fragment.getString(R.string.live_invite_success), false)
    }
}
