package offline

import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.context.AppHelper
import com.sylabex.multiple.web.WebFetcher
import java.io.File
import java.io.FileInputStream

/**
 * Serves web pages from the downloaded offline packages: a GET whose URL path names a file kept
 * under WebFetcher's offline directory is answered from that file; anything else (or offline
 * packages switched off) is left to the network.
 */
object OfflinePackageHelper {
    /** The app helper set at start-up for the web layer. */
    @JvmField
    var appHelper: AppHelper? = null

    @JvmStatic
    fun resolveResponse(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        if (!WebFetcher.enabled || request == null || !"GET".equals(request.method, ignoreCase = true)) return null
        val path = request.url?.path ?: return null
        val root = try { File(WebFetcher.path).canonicalFile } catch (e: Exception) { return null }
        val file = try { File(WebFetcher.path + path).canonicalFile } catch (e: Exception) { return null }
        if (!file.path.startsWith(root.path + File.separator) || !file.isFile) return null
        val extension = MimeTypeMap.getFileExtensionFromUrl(file.name)
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "text/html"
        return try {
            WebResourceResponse(mime, "UTF-8", FileInputStream(file))
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun interceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? = resolveResponse(view, request)
}
