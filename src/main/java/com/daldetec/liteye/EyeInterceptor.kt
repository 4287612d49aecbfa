/*
 * Adds device headers to every OkHttp request. If a DfpId exists and its expiry has passed, the
 * interceptor resets the retry count and starts a refetch. It then sends X-DFPID, using the
 * current id or else defaultDfpId, and sends X-SIUA when one is available. Any exception is
 * logged, and the request still proceeds with whatever headers were added.
 */
package com.daldetec.liteye

import android.text.TextUtils
import app.thread.TimeUtils
import okhttp3.Interceptor
import okhttp3.Response

class EyeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        try {
            val liteyeEye = LitEyeHolder.instance
            if (!TextUtils.isEmpty(liteyeEye.dfpId) && (if (liteyeEye.config == null) 0L else TimeUtils.now()) - liteyeEye.expireTime > 0L) {
                liteyeEye.retryCount = 0
                liteyeEye.requestDfpId()
            }
            val dfpId = if (TextUtils.isEmpty(liteyeEye.dfpId)) liteyeEye.defaultDfpId else liteyeEye.dfpId
            if (dfpId != null) builder.addHeader("X-DFPID", dfpId)
            val fetchSiua = liteyeEye.fetchSiua()
            if (fetchSiua != null) builder.addHeader("X-SIUA", fetchSiua)
        }  catch (e:Exception) {
            LitEyeSupport.logger.k("EyeInterceptor","injectSafeHeader ==> ${e.message}")
        }
        return chain.proceed(builder.build())
    }

}
