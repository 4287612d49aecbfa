/*
 * Stores the fetched account info in PaymentManager, passes it to DialogUtils, then sends its coin
 * balance to every listener.
 */
package com.sylabex.bill

import dialogs.DialogUtils

internal fun autoTryBuyProductAccountUpdate(info: AccountInfo) {
    PaymentManager.accountInfo = info
    DialogUtils.onAccountInfoUpdated(info)
    PaymentManager.listeners.forEach { listener -> listener.onUpdate(info.coins) }
}
