/*
 * Error callback that shows the error's message as a toast and skips errors whose message is null.
 */
package com.sylabex.ofo.business.chat.message

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal val ToastErrorMessage: (LitNetError) -> Unit = { it: LitNetError -> it.message?.let { it1 -> ToastUtils.showToast(it1, 0, 3) } }
