/*
 * Runs after a share for one row succeeds and ignores the result value. It marks the row's shared
 * flag, shows the adapter's sent icon and clears its selection. It then shows the invite-success
 * toast.
 */
package com.sylabex.party.share

import android.widget.ImageView
import com.sylabex.party.ranking.ToastUtils
import kotlin.jvm.internal.Ref

class ShareSuccessCallback(
    private val invited: Ref.BooleanRef,
    private val inviteIcon: ImageView,
    private val adapter: PartyShareInAppListAdapter,
    private val fragment: PartyShareInAppTabSubFragment
) :
    Function1<Any, Unit> {
    override fun invoke(it: Any) {
        invited.element = true
        inviteIcon.setImageResource(adapter.sharedIvRes)
        // The flag is already true at this point, so the icon always ends up unselected.
        inviteIcon.isSelected = !invited.element
        ToastUtils.showToast(0, fragment.getString(R.string.live_invite_success), false)
    }
}
