package app.web

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.facebook.FacebookException

/**
 * Stand-in for the Facebook sign-in web dialog (the SDK is not on the classpath): a Dialog that
 * holds the state WebViewDelegate drives in mode 0 — the progress spinner, the views revealed once
 * the page has loaded, the redirect URL that ends the flow and the one-shot completion listener.
 * It loads no page itself.
 */
class AuthWebDialog(context: Context, var redirectUrl: String = "fbconnect://success") : Dialog(context) {

    /** Told once, with the redirect's parameters or with the error that ended the dialog. */
    fun interface AuthDialogListener {
        fun onComplete(values: Bundle?, error: FacebookException?)
    }

    var listener: AuthDialogListener? = null

    /** Set once the listener has been told; it is told at most once. */
    var listenerNotified = false

    /** When set, the spinner is neither shown on page start nor dismissed on page finish. */
    var suppressProgress = false

    var progressDialog: ProgressDialog? = null

    var backgroundView: View? = null
    @set:JvmName("setContentViewRef")
    var contentView: View? = null
    var imageView: View? = null

    var pageLoaded = false

    /** The query and fragment parameters of a redirect URL, fragment values winning. */
    fun parseUrlParams(url: String): Bundle {
        val uri = Uri.parse(url)
        val bundle = Bundle()
        addParams(uri.encodedQuery, bundle)
        addParams(uri.encodedFragment, bundle)
        return bundle
    }

    private fun addParams(encoded: String?, bundle: Bundle) {
        if (encoded.isNullOrEmpty()) return
        for (pair in encoded.split("&")) {
            if (pair.isEmpty()) continue
            val eq = pair.indexOf('=')
            val key = Uri.decode(if (eq < 0) pair else pair.substring(0, eq))
            val value = if (eq < 0) "" else Uri.decode(pair.substring(eq + 1))
            bundle.putString(key, value)
        }
    }

    /** Ends the dialog with an error, telling the listener if it has not been told yet. */
    fun onError(error: Throwable) {
        val current = listener
        if (current != null && !listenerNotified) {
            listenerNotified = true
            current.onComplete(null, error as? FacebookException ?: FacebookException(error.message))
        }
        dismiss()
    }

    override fun cancel() {
        onError(FacebookException("User canceled log in."))
    }
}
