/*
 * Keeps the fetched pay setting in PaymentManager and saves its JSON under key_coda_setting, but
 * only when storage exists.
 */
package com.sylabex.bill

import com.sylabex.ofo.util.JsonUtils

internal fun refreshPaySettingResult(it: CodaSetting) {
    PaymentManager.codaSetting = it
    PaymentManager.storage?.putString("key_coda_setting", JsonUtils.toJson2(PaymentManager.codaSetting))
}
