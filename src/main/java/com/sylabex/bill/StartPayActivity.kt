/*
 * Shows a web page for the CodaRequest passed in the launching intent and watches where that page
 * navigates. onCreate reads the request, clears the cache and cookies, and turns on DOM storage
 * and cookies. It then loads jump_url and tracks an impression event. shouldInterceptUrl handles
 * each URL. On the confirm path it tracks a success event with the order fields and closes.
 * Non-http(s) URLs go to other apps, and any other URL returns false.
 */
package com.sylabex.bill

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.CookieManager
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.toJson2
import app.ui.binding.WebViewSource

class StartPayActivity : BasicWebActivity() {
    /**
     * Null when the intent has no "data" extra or that extra is not a CodaRequest, so every later
     * use goes through safe calls.
     */
    var codaRequest: CodaRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        codaRequest = intent.getSerializableExtra("data") as? CodaRequest
        (binding as WebViewSource).webView?.clearCache(true)
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        (binding as WebViewSource).webView.settings.domStorageEnabled = true
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies((binding as WebViewSource).webView, true)
        // Debug log of the page being opened; empty messages are skipped
        val urlText = "url:${codaRequest?.jump_url}"
        val urlBuilder = StringBuilder()
        if (!TextUtils.isEmpty(urlText)) {
            urlBuilder.append(urlText)
        }
        val urlLog = urlBuilder.toString()
        if (!TextUtils.isEmpty("Coda") && !TextUtils.isEmpty(urlLog)) {
            LogUtils.log(3, 2, "Coda", urlLog)
        }
        (binding as WebViewSource).webView?.loadUrl(codaRequest?.jump_url?:"")
        val map = GAEvent("impr_coda_pay")
        // The whole request is serialized with toJson2 into the event.
        map.putString("coda_request", codaRequest.toJson2())
        map.putString("campaign", "social")
        map.track()
    }

    override fun shouldInterceptUrl(url: String?): Boolean {
        val urlText = "url:$url"
        val urlBuilder = StringBuilder()
        if (!TextUtils.isEmpty(urlText)) {
            urlBuilder.append(urlText)
        }
        val urlLog = urlBuilder.toString()
        if (!TextUtils.isEmpty("Coda") && !TextUtils.isEmpty(urlLog)) {
            LogUtils.log(3, 2, "Coda", urlLog)
        }
        // This is a substring match, so the confirm path anywhere in the URL triggers success.
        if (url?.contains("shop.example/front/coda_confirm") == true){
            val map = GAEvent("coda_pay_success").apply { put("page_name", "coda_pay") }
            map.putString("jump_url",codaRequest?.jump_url)
            map.putString("order_ofo",codaRequest?.order_ofo)
            map.putString("order_other",codaRequest?.order_other)
            map.putString("url",url)
            map.putString("campaign", "social")
            map.track()
            // finish runs before true is returned, so the confirm URL is never loaded in the web
            // view.
            finish()
            return true
        }else {
            try {
                // Non-web schemes are handed to other apps instead of the web view
                if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                    if (url.contains("intent://")) {
                        // parseUri can throw on a malformed intent URI. Clearing the component and
                        // selector leaves the intent to resolve only through its action, data and
                        // the BROWSABLE category.
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // startActivity throws when no app handles the scheme, and the catch below
                        // takes that case.
                        startActivity(intent)
                    }
                    return true
                }
            } catch (e: Exception) {
                val errorText = e.message
                val errorBuilder = StringBuilder()
                if (!TextUtils.isEmpty(errorText)) {
                    errorBuilder.append(errorText)
                }
                val errorLog = errorBuilder.toString()
                if (!TextUtils.isEmpty("Coda") && !TextUtils.isEmpty(errorLog)) {
                    LogUtils.log(3, 2, "Coda", errorLog)
                }
                return true
            }
        }

        return false
    }
}
