/*
 * Returns a handler that toasts the network error's message when present.
 */
package com.sylabex.party.medal

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

fun wearError(): (LitNetError) -> Unit =
    {
        it.message?.let { it1 -> ToastUtils.showToast(it1) }
    }
