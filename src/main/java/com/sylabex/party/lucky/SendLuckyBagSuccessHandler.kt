/*
 * Handles a successful lucky-bag send by logging it, dismissing the dialog and tracking the given
 * event with result code 0.
 */
package com.sylabex.party.lucky

import android.util.Log
import com.sylabex.ofo.business.analyse.GAEvent

class SendLuckyBagSuccessHandler(
    private val dialog: SendLuckyBagDialog,
    private val gaEvent: GAEvent
) : Function1<Any, Unit> {

    override fun invoke(it: Any) {
        val tag = "SendLuckyBagDialog"
        Log.d(tag, "send success")
        dialog.dismiss()
        gaEvent.putInt(0, "result_code")
        gaEvent.track()
    }
}
