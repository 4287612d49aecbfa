/*
 * Handles a lucky bag status reply by either opening the lucky bag dialog or toasting the reply's
 * message.
 */
package com.sylabex.party.lucky

import app.ui.binding.AvatarCardBinding
import com.sylabex.party.ranking.ToastUtils

class LuckyBagStatusResultHandler(
    private val binding: AvatarCardBinding, private val msg: LuckyBagMsg
) : (LuckyBagStatus) -> Unit {
    override fun invoke(r: LuckyBagStatus) {
        // Codes 0 and -611 both open the dialog; code 5, for example, toasts r.message instead.
        if (r.statusCode == 0 || r.statusCode == -611) {
            LuckyBagDialogLauncher.show(
                binding.root.context,
                msg.luckyBag.copy(msg.senderInfo.avatar, msg.senderInfo.nicknameVirtualShow)
            )
        } else {
            ToastUtils.showToast(0, r.message, false)
        }
    }
}
