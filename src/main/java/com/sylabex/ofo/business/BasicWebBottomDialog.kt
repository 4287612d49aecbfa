/*
 * Shows a web page inside a bottom-sheet dialog and forwards native events into that page.
 * onCreateView builds a MultiViewBinding around the inflated root and the web view. Every later
 * method reaches the web view through binding.secondaryView, so they all depend on onCreateView
 * having run first. onViewCreated sizes the web view, picks its background from the URL, adds any
 * missing locale and theme query parameters, and then loads the page with GET or POST. The
 * lifecycle overrides pass pause, resume and destroy on to the web view, and the @Subscribe
 * handlers push payment results and messages to the page.
 */
package com.sylabex.ofo.business

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import buffer.PostBodyBuffer
import com.valdator.app.browser.LitWebView
import com.sylabex.DeviceInfo
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.MsgDeliverToWebEvent
import com.sylabex.party.PreviewGiftAnimEndEvent
import app.ui.binding.MultiViewBinding
import app.eventbus.Subscribe
import events.PayFailEvent
import events.PaySuccessEvent
import app.web.bridge.ScriptPusher
import org.json.JSONObject
import viewutil.ViewFinder
import app.web.WebViewDelegate

class BasicWebBottomDialog : BaseBottomSheetDialog() {
    companion object {

        const val DEFAULT_TYPE = 0
    }

    val TAG = "BasicWebBottomDialog"

    lateinit var binding: MultiViewBinding
    var url: String = ""

    override fun isNotFamilyMemberDialog() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_basic_web_bottom, null, false)
        // The layout must contain basic_web_view; otherwise the view fails at once with a
        // NullPointerException that names the missing resource.
        val webView = ViewFinder.findChildViewById(R.id.basic_web_view, view) as LitWebView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.basic_web_view)
            )
        // The inflated root is cast to ConstraintLayout, so changing the root type of the layout
        // breaks this cast.
        binding = MultiViewBinding(view as ConstraintLayout, webView, 1)
        return binding.asConstraintLayout()
    }

    override fun onDestroyView() {
        with(binding.secondaryView as LitWebView) {
            // The web view is destroyed before super.onDestroyView so that it is released while
            // the fragment's view still exists.
            destroy()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        (binding.secondaryView as LitWebView).onPause()
    }

    @Subscribe
    fun onPayFailedEvent(event: PayFailEvent) {
        sendPayResult(false)
    }

    @Subscribe
    fun onPaySuccessEvent(event: PaySuccessEvent) {
        sendPayResult(true)
    }

    @Subscribe
    fun onPreviewGiftAnimEndEvent(event: PreviewGiftAnimEndEvent) {
        // Only previews whose source is "source_bridge" notify the page; preview ends from any
        // other source are ignored here.
        if (event.source == "source_bridge") {
            (binding.secondaryView as LitWebView).evaluateJavascript("javascript:finishPreViewGiftResource();", null)
        }
    }

    @Subscribe
    fun onReceiveMsgDeliverToWeb(event: MsgDeliverToWebEvent) {
        ScriptPusher.pushToWeb(binding.secondaryView as LitWebView, "nativePushToWeb", event.param)
        logMessage("onReceiveMsgDeliverToWeb:" + event.param)
    }

    override fun onResume() {
        super.onResume()
        (binding.secondaryView as LitWebView).onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webSettings = (binding.secondaryView as LitWebView).settings
        webSettings.javaScriptEnabled = true
        (binding.secondaryView as LitWebView).webViewClient = WebViewDelegate(this, 2)
        WebView.setWebContentsDebuggingEnabled(false)
        url = arguments?.getString("url", "") ?: ""
        logMessage("url: $url")
        val height = arguments?.getString("h5_height", "") ?: ""
        // Height rule: if full_screen is true or h5_height is absent, the view takes the screen
        // height. Otherwise h5_height is a ratio of the screen width; for example, a width of 1080
        // and "0.5" give 540 pixels. A non-numeric ratio is logged and leaves the height from the
        // layout unchanged.
        if (arguments?.getBoolean("full_screen", false) == true || height.isEmpty()) {
            (binding.secondaryView as LitWebView).layoutParams.height = LiveDataUtils.getScreenHeight()
        } else {
            if (height.isNotEmpty()) {
                try {
                    val height = LiveDataUtils.getScreenWidth() * height.toFloat()
                    (binding.secondaryView as LitWebView).layoutParams.height = height.toInt()
                } catch (e: Exception) {
                    logMessage("parse h5HeightRatio error: ${e.message}")
                }
            }
        }
        // With an empty url, nothing is loaded, tracked or shown as loading.
        if (!TextUtils.isEmpty(url)) {
            var uri = Uri.parse(url)
            // Query methods on an opaque Uri throw, so opaque URLs skip the colour and parameter
            // steps and are loaded exactly as given.
            if (!uri.isOpaque) {
                try {
                    // With no wbg_color the background is transparent. If the value cannot be
                    // parsed, Color.parseColor throws and the catch also falls back to
                    // transparent.
                    val color = uri.getQueryParameter("wbg_color")
                    if (color == null) {
                        (binding.secondaryView as LitWebView).setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        (binding.secondaryView as LitWebView).setBackgroundColor(Color.parseColor(color))
                    }
                } catch (e: Exception) {
                    (binding.secondaryView as LitWebView).setBackgroundColor(Color.TRANSPARENT)
                    e.printStackTrace()
                }

                // locale and theme are appended only when they are absent or empty, so values
                // already in the URL are kept. For example, a URL carrying theme=1 keeps it and
                // gains only locale.
                val builder = uri.buildUpon()
                    .also {
                        if (TextUtils.isEmpty( uri.getQueryParameter("locale"))) {
                            it.appendQueryParameter("locale", DeviceInfo.locale)
                        }
                    }
                    .also {
                        if (TextUtils.isEmpty( uri.getQueryParameter("theme"))) {
                            it.appendQueryParameter("theme", "0")
                        }
                    }

                // The field is overwritten so that the tracking call and the load below both use
                // the rewritten URL.
                url = builder.build().toString()
            }
            showLoading()
            BasicWebActivity.trackH5Event("start_loading", url)
            // A type of 2 sends a POST whose body is read from a new PostBodyBuffer. Any other
            // type, including the default of 1, is a plain GET.
            if (arguments?.getInt("type", 1) == 2) {
                val param = PostBodyBuffer()
                (binding.secondaryView as LitWebView).postUrl(url, param.readByteArray(param.size))
            } else {
                (binding.secondaryView as LitWebView).loadUrl(url)
            }
        }
    }

    /**
     * The page receives a JSON string such as {"payRes":true} on the nativePushToWeb channel.
     */
    fun sendPayResult(b: Boolean) {
        val data = JSONObject()
        data.put("payRes", b)
        ScriptPusher.pushToWeb(binding.secondaryView as LitWebView, "nativePushToWeb", data.toString())
    }

    // Joins the non-empty parts and logs them when both tag and text are present
    private fun logMessage(vararg messages: String) {
        val builder = StringBuilder()
        for (message in messages) {
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(text)) {
            LogUtils.log(3, 2, TAG, text)
        }
    }

}
