/*
 * Shows an exception's message as a toast and does nothing when the message is null.
 */
package com.sylabex.party.couple

import com.sylabex.party.ranking.ToastUtils

internal object ExceptionToast : Function1<Exception, Unit> {
        override fun invoke(it: Exception) {
            it.message?.let { s ->
                ToastUtils.showToast(s, 0, 3)
            }
        }
    }
