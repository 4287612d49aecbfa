/*
 * Shows the avatar review dialog only when the result sets need_notify, passing the whole result
 * under the key "data". A null result or a missing current activity does nothing.
 */
package com.sylabex.party

import androidx.core.os.bundleOf
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.entity.AvatarReadyResult
import dialogs.DialogUtils

internal object AvatarReadyHandler : (AvatarReadyResult?) -> Unit {
    override fun invoke(res: AvatarReadyResult?) {
        if (res?.need_notify == true) {
            LiveDataUtils.liveDataActivity?.let { DialogUtils.showDialogFragment(it, AvatarReviewFragment().apply {
                arguments = bundleOf("data" to res)
            }) }
        }
    }
}
