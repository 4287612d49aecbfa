/*
 * Shows a network error's message as a toast, and does nothing when the error has no message.
 */
package com.sylabex.party

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object PartyChatOnMicOnOffErrorLambda : (LitNetError) -> Unit {
  override fun invoke(it: LitNetError) {
    val message = it.message
    if (message != null) {
      ToastUtils.showToast(0, message, false)
    }
  }
}
