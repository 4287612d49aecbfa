/*
 * Shows the error message of a failed take-off request as a toast; an error with no message shows
 * nothing.
 */
package com.sylabex.ofo.business.wallet.shop

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object MineUseDialogUnWearError : (LitNetError) -> Unit {
  override fun invoke(error: LitNetError) {
    error.message?.let { ToastUtils.showToast(it, 0, 3) }
  }
}
