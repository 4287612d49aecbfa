/*
 * Sends OfoApp.afData to afterRegister, or an empty map when afData is null. After that it logs
 * the map and toasts, but only when afData is not null. runCatching swallows any exception, so a
 * failed request skips the log and the toast.
 */
package com.sylabex.ofo.business.more

import android.util.Log
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.ranking.ToastUtils

suspend fun uploadAfData() {

    runCatching {
        Log.d("doneRegister","uploadAfData")
        val api = RequestHelper.api.create(OfoApiService::class.java)
        api.afterRegister(OfoApp.afData ?: mutableMapOf<String, Any>())

        OfoApp.afData?.let {
            Log.d("doneRegister",it.toString())

            ToastUtils.showToast(0, "上传成功", false)
        }

    }
}
