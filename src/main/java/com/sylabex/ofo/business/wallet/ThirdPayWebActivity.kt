/*
 * Opens a web payment page from launch extras, adds any missing product query parameters and
 * returns a payment result to the caller through setResult. onCreate rewrites the URL, stores it
 * under the "url" extra and, unless the URL asks for immersion, pads the web content's container
 * to keep it below the status bar. Payment ends in one of two ways: the page navigates to a close
 * URL, which shouldInterceptUrl turns into result extras, or a ThirdPayCloseEvent arrives on the
 * event bus. Both paths set the same three extras and finish with RESULT_OK.
 */
package com.sylabex.ofo.business.wallet

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.sylabex.bill.DiamondProduct
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.util.LogUtils
import app.ui.binding.WebViewSource
import app.eventbus.Subscribe

class ThirdPayWebActivity : BasicWebActivity() {

    companion object {
        private const val ZERO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        var initUrl = intent.getStringExtra("extra_h5_url") ?: ""
        val productId = intent.getStringExtra("extra_product_id").orEmpty()
        val productPrice = intent.getStringExtra("extra_product_price").orEmpty()
        val productPriceAmountMicros =
            intent.getLongExtra("extra_product_price_amount", 0L)
        val productCurrencyCode =
            intent.getStringExtra("extra_product_currency_code").orEmpty()
        if (initUrl.isNotEmpty()) {
            // Opaque URIs such as mailto:x are skipped because Android's getQueryParameter throws
            // on them. If parsing fails, initUrl is left unchanged.
            val uri = runCatching { Uri.parse(initUrl) }.getOrNull()
            if (uri != null && !uri.isOpaque) {
                val builder = uri.buildUpon()
                // A parameter is added only when the URL lacks it or has it empty and the extra is
                // non-empty, so a page-supplied price=5 wins over the price extra.
                if (uri.getQueryParameter("product_id").isNullOrEmpty() &&
                    productId.isNotEmpty()
                ) {
                    builder.appendQueryParameter("product_id", productId)
                }
                if (uri.getQueryParameter("price").isNullOrEmpty() &&
                    productPrice.isNotEmpty()
                ) {
                    builder.appendQueryParameter("price", productPrice)
                }
                // Micros are added only when positive, so the default 0 adds nothing.
                if (uri.getQueryParameter("price_amount_micros").isNullOrEmpty() &&
                    productPriceAmountMicros > ZERO_VALUE
                ) {
                    builder.appendQueryParameter(
                        "price_amount_micros",
                        productPriceAmountMicros.toString()
                    )
                }
                if (uri.getQueryParameter("currency_code").isNullOrEmpty() &&
                    productCurrencyCode.isNotEmpty()
                ) {
                    builder.appendQueryParameter("currency_code", productCurrencyCode)
                }
                initUrl = builder.build().toString()
            }
        }
        logDebug("ThirdPayWebActivity", "onCreate, productId = $productId, finalUrl = $initUrl")
        // The final URL goes into the intent before super.onCreate, so anything the base class
        // reads from the intent during creation sees the rewritten value.
        intent.putExtra("url", initUrl)
        super.onCreate(savedInstanceState)
        // Only immersion=1 exactly skips the padding logic. Any other value, or a parse failure,
        // counts as not immersive.
        val isImmersive = runCatching {
            Uri.parse(initUrl).getQueryParameter("immersion") == "1"
        }.getOrDefault(false)
        if (!isImmersive) {
            val web = binding as WebViewSource
            // Padding goes on the WebView's parent when that is a View, and otherwise on the
            // WebView itself. The paddings read next are the baseline that every later pass
            // restores.
            val target = web.webView.parent as? View ?: web.webView
        val initialLeft = target.paddingLeft
        val initialTop = target.paddingTop
        val initialRight = target.paddingRight
        val initialBottom = target.paddingBottom
        fun applySafeAreaForWebView(insets: WindowInsetsCompat?) {
            val insetTop = insets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
            // With the toolbar visible, the top padding stays at its baseline. Otherwise it is the
            // largest of the baseline, the status bar inset and the DensityUtils height: baseline
            // 0, inset 72 and height 63 give 72. Null insets count as inset 0.
            val top = if (web.toolbar.isVisible) {
                initialTop
            } else {
                maxOf(initialTop, insetTop, DensityUtils.getStatusBarHeight(this))
            }
            // setPadding runs only when a value differs, so repeated inset and layout passes do
            // not re-set padding that is unchanged.
            if (target.paddingLeft != initialLeft || target.paddingTop != top ||
                target.paddingRight != initialRight || target.paddingBottom != initialBottom
            ) {
                target.setPadding(initialLeft, top, initialRight, initialBottom)
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(target) { _, insets ->
            applySafeAreaForWebView(insets)
            insets
        }
        // The same function is also registered for llRoot's layout changes, through a listener
        // built from it and the target.
        val safeAreaLayoutListener = SafeAreaLayoutListener(::applySafeAreaForWebView, target)
        web.llRoot.addOnLayoutChangeListener(safeAreaLayoutListener)
        // Applies once now with the current root insets, which are null before attachment and so
        // fall back to the status bar height. It then asks for a fresh inset dispatch to the
        // listener.
        applySafeAreaForWebView(ViewCompat.getRootWindowInsets(target))
        ViewCompat.requestApplyInsets(target)
        }
    }

    /**
     * Delivered by the event bus. It copies the event's three fields into the result under the
     * same keys the close-URL path uses, then finishes.
     */
    @Subscribe
    fun onThirdPayCloseEvent(event: ThirdPayCloseEvent) {
        logDebug(
            "ThirdPayWebActivity",
            "receive close event, toprizzPay = ${event.toprizzPay}, payNumber = ${event.payNumber}, toprizzOrderNo = ${event.toprizzOrderNo}"
        )
        val data = Intent()
        data.putExtra("extra_toprizz_pay", event.toprizzPay)
        data.putExtra("extra_pay_number", event.payNumber)
        data.putExtra("extra_toprizz_order_no", event.toprizzOrderNo)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Returns false to let the WebView load the URL, and true when the URL is handled here. Null,
     * empty or unparsable URLs are blocked.
     */
    override fun shouldInterceptUrl(url: String?): Boolean {
        logDebug("ThirdPayWebActivity", "overrideUrlLoading, url = $url")
        if (url.isNullOrEmpty()) return true
        val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return true
        if ((uri.scheme.equals("toprizz", true) && uri.host.equals("thirdpay", true) && uri.path == "/close") ||
            ((uri.scheme.equals("http", true) || uri.scheme.equals("https", true)) && uri.path == "/thirdpay/close")
        ) {
            logDebug(
                "ThirdPayWebActivity",
                "hit pay callback, toprizz_pay = ${uri.getQueryParameter("toprizz_pay")}, pay_number = ${uri.getQueryParameter("pay_number")}, toprizz_order_no = ${uri.getQueryParameter("toprizz_order_no")}"
            )
            val data = Intent()
            data.putExtra("extra_toprizz_pay", uri.getQueryParameter("toprizz_pay"))
            data.putExtra("extra_pay_number", uri.getQueryParameter("pay_number"))
            data.putExtra("extra_toprizz_order_no", uri.getQueryParameter("toprizz_order_no"))
            setResult(Activity.RESULT_OK, data)
            finish()
            return true
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            logDebug("ThirdPayWebActivity", "keep loading in webview")
            return false
        }
        if (url.startsWith("toprizz://") || url.startsWith("ofo://")) {
            logDebug("ThirdPayWebActivity", "delegate deeplink to BasicWebActivity")
            return false
        }
        try {
            if (url.startsWith("intent://")) {
                val parsed = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                // Web content must not address explicit components of this app
                parsed.component = null
                // The selector is cleared as well, since it is a second intent that can also carry
                // a component.
                parsed.selector = null
                startActivity(parsed)
            } else {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        } catch (e: Exception) {
            // A parse failure or a missing handler is only logged. The URL still counts as handled
            // and is not loaded.
            LogUtils.logError("ThirdPayWebActivity", e.message)
        }
        return true
    }

    /**
     * Returns a product only when productId equals the non-empty product id extra, and null
     * otherwise. Missing extras give null sku JSON, 0 diamonds and times, and false for
     * isActivity.
     */
    fun getDiamondProduct(productId: String): DiamondProduct? {
        val intent = intent
        val intentProductId = intent.getStringExtra("extra_product_id").orEmpty()
        if (intentProductId.isEmpty() || intentProductId != productId) return null
        return DiamondProduct().apply {
            product_id = intentProductId
            skuJson = intent.getStringExtra("extra_product_sku_json")
            diamonds = intent.getIntExtra("extra_product_diamonds", 0)
            times = intent.getIntExtra("extra_product_times", 0)
            isActivity = intent.getBooleanExtra("extra_product_is_activity", false)
        }
    }

    // Joins the non-empty parts and writes them as a debug log line
    private fun logDebug(tag: String, vararg message: String) {
        val builder = StringBuilder()
        for (part in message) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val text = builder.toString()
        // Nothing is logged when the tag is empty or every part is empty. The parts are joined
        // with no separator.
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
            LogUtils.log(3, 2, tag, text)
        }
    }

}
