/*
 * Handles a failed lucky-bag send. Error code -156 first opens the payment dialog; then the code
 * and message are added to the given event, which is tracked, and a non-null message is shown as a
 * toast.
 */
package com.sylabex.party.lucky

import com.sylabex.bill.PaymentDialog
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

class SendLuckyBagErrorHandler(
    private val dialog: SendLuckyBagDialog,
    private val gaEvent: GAEvent
) : Function1<LitNetError, Unit> {

    override fun invoke(litNetError: LitNetError) {
        if (litNetError.code == -156) {
            PaymentDialog.show(dialog.requireContext(), "send_lucky_bag")
        }
        gaEvent.putInt(litNetError.code, "result_code")
        gaEvent.putString("err_msg", litNetError.message)
        gaEvent.track()
        litNetError.message?.also {
            ToastUtils.showToast(0, it, false)
        }
    }
}
