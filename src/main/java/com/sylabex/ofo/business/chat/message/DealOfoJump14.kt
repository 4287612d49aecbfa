package com.sylabex.ofo.business.chat.message

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

/**
 * Same as DealOfoJump11: toast the message, or stay silent when it is null.
 */
internal val DealOfoJump14: (LitNetError) -> Unit = { it: LitNetError -> it.message?.let { it1 -> ToastUtils.showToast(it1, 0, 3) } }
