/*
 * Rewrites each outgoing OkHttp request according to the mode passed in at construction. In mode 0
 * it adds query parameters before proceeding: the common parameters from AppHelper, the current
 * user id, the app id string resource and, when LitEyeSupport.tag is set, a cpu_abi value. In any
 * other mode, paths under /toprizz/ are switched to HTTPS on a fixed gateway host, but only in the
 * formal environment. All other requests pass through unchanged.
 */
package com.daldetec.liteye

import app.context.AppHelper
import com.sylabex.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.EnvironmentUtils
import okhttp3.Interceptor
import okhttp3.Response

class ApiRequestInterceptor(val mode: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = when (mode) {
        MODE_REDIRECT_NET -> {
            val builder = chain.request().newBuilder()
            val url = chain.request().url.newBuilder()
            // The !! makes this branch throw while LitEyeHolder.instance.config is still null,
            // before any parameter is added.
            val config = LitEyeHolder.instance.config!!
            val params = AppHelper.buildCommonParams().toMutableMap()
            params["user_id"] = LoginModel.currentUser.user_id
            params["appid"] = AppHelper.application.getString(R.string.APPID)
            // OkHttp's addQueryParameter appends, so a key already in the URL ends up repeated
            // rather than replaced.
            for ((key, value) in params) url.addQueryParameter(key, value)
            val liteyeHolder = LitEyeSupport.tag
            if (liteyeHolder != null) {
                url.addQueryParameter("cpu_abi", liteyeHolder)
            }
            //设置URL块
            builder.url(url.build())
            chain.proceed(builder.build())
        }
        else -> {
            if (EnvironmentUtils.isFormalEnv() && chain.request().url.encodedPath.startsWith("/toprizz/")) {
                val url = chain.request().url.newBuilder()
                url.scheme("https")
                url.host("gateway.example")
                val builds = chain.request().newBuilder()
                val build = builds.url(url.build()).build()
                chain.proceed(build)
            } else {
                chain.proceed(chain.request())
            }
        }
    }

    companion object {
        private const val MODE_REDIRECT_NET = 0
    }
}
