/*
 * Logs each call as a request line and a response line through MultiCallback.logOfoNet, timing the
 * network call in between. Request and response bodies are copied into separate buffers and read
 * from those copies, so the request still gets sent and the caller can still read the response
 * body. The shared isPlainText check samples the start of a buffer so that binary bodies are left
 * out of the log. Transport failures are logged and then rethrown.
 */
package network

import android.text.TextUtils
import app.dispatch.MultiCallback
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.GzipSource
import java.io.EOFException
import java.nio.charset.Charset
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * An OkHttp interceptor which logs request and response information.
 */
class LoggingInterceptor(val logger: MultiCallback) : Interceptor {

    init {
        Collections.emptySet<String>()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBody = request.body
        val connection = chain.connection()
        // The protocol is known only when the chain has a connection, as it does for a network
        // interceptor; otherwise the request line leaves it out.
        val connectionProtocol = if (connection != null) connection.protocol() else null

        // Only plain-text, non-multipart request bodies that are not encoded are logged
        var requestBodyString: String? = null
        if (requestBody != null) {
            val contentEncoding = request.headers["Content-Encoding"]
            if (contentEncoding == null ||
                contentEncoding.equals("identity", ignoreCase = true) ||
                contentEncoding.equals("gzip", ignoreCase = true)
            ) {
                val buffer = Buffer()
                // The body is written into a separate buffer, so the request passed to
                // chain.proceed below keeps its own body.
                requestBody.writeTo(buffer)
                val contentType = requestBody.contentType()
                val charset: Charset = contentType?.charset(UTF_8) ?: UTF_8
                // The body counts as multipart only when both type and subtype match, so
                // multipart/mixed or text/form-data still counts as not multipart and may be
                // logged.
                val isNotMultipart = contentType == null ||
                        !TextUtils.equals(contentType.subtype, "form-data") ||
                        !TextUtils.equals(contentType.type, "multipart")
                if (isPlainText(buffer) && isNotMultipart) {
                    requestBodyString = buffer.readString(charset)
                }
            }
        }

        val url = request.url
        // Example request line: "--> POST /api/x a=1 h2 {"k":1}", with the protocol and body parts
        // dropped when they are null.
        var requestStartMessage = ("--> "
                + request.method
                + ' '
                + url.encodedPath
                + ' '
                + url.query
                + (if (connectionProtocol != null) " $connectionProtocol" else "")
                + (if (requestBodyString != null) " $requestBodyString" else "")
                )
        MultiCallback.logOfoNet(requestStartMessage)

        // tookMs covers only chain.proceed, so the time spent buffering the response body below is
        // not counted.
        val startNs = System.nanoTime()

        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            e.printStackTrace()
            MultiCallback.logOfoNet("<-- HTTP FAILED: $e")
            // The exception is rethrown after logging, so callers still see the failure.
            throw e
        }

        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

        var responseBody = response.body!!
        val contentLength = responseBody.contentLength()

        var responseString = ""
        // promisesBody is false for HEAD requests and for codes such as 204 and 304 that carry no
        // body; those get only "<-- END HTTP" before the status line.
        if (response.promisesBody()) {
            val headers = response.headers
            if (headers["Content-Encoding"] == null ||
                headers["Content-Encoding"]!!.equals("identity", ignoreCase = true) ||
                headers["Content-Encoding"]!!.equals("gzip", ignoreCase = true)
            ) {
                val source = responseBody.source()
                // The whole body is pulled into the source's own buffer; everything below reads
                // clones of it, so the caller's body stays unread.
                source.request(Long.MAX_VALUE) // Buffer the entire body.
                var buffer = source.buffer

                if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true)) {
                    val gzippedLength = buffer.size
                    var gzippedResponseBody: GzipSource? = null
                    try {
                        // The gzipped bytes are decompressed from a clone into a fresh buffer,
                        // leaving the original compressed buffer untouched for the caller.
                        gzippedResponseBody = GzipSource(buffer.clone())
                        buffer = Buffer()
                        buffer.writeAll(gzippedResponseBody)
                    } finally {
                        gzippedResponseBody?.close()
                    }
                }

                val contentType = responseBody.contentType()
                val charset: Charset = contentType?.charset(UTF_8) ?: UTF_8

                // A binary body ends logging here, so the status line with code and timing is not
                // written for that response.
                if (!isPlainText(buffer)) {
                    MultiCallback.logOfoNet("<-- END HTTP (binary ${buffer.size}-byte body omitted)")
                    return response
                }

                // A declared length of 0 leaves responseString empty; an unknown length (-1) still
                // logs whatever was buffered.
                if (contentLength != 0L) {
                    responseString = buffer.clone().readString(charset)
                }

            } else {
                // Other encodings, e.g. br or deflate, skip the body, but the status line below is
                // still written.
                MultiCallback.logOfoNet("<-- END HTTP (encoded body omitted)")
            }
        } else {
            MultiCallback.logOfoNet("<-- END HTTP")
        }

        // Example: "<-- 200 OK /api/x (35ms){"ok":true}", where the body follows the timing with
        // no space.
        val endMessage = ("<-- "
                + response.code
                + (if (response.message.isNotEmpty()) " " + response.message else "")
                + ' '
                + response.request.url.encodedPath
                + " (${tookMs}ms)"
                + responseString)

        MultiCallback.logOfoNet(endMessage)

        return response
    }

    companion object {
        /**
         * Used whenever a content type is missing or names no charset.
         */
        val UTF_8: Charset = Charset.forName("UTF-8")

        /**
         * Returns true if the body in question probably contains human readable text. Uses a small sample
         * of code points to detect unicode control characters commonly used in binary file signatures.
         */
        fun isPlainText(buffer: Buffer): Boolean {
            try {
                val prefix = Buffer()
                // At most 64 bytes and at most 16 code points are checked. copyTo leaves the
                // source buffer unconsumed.
                val byteCount = if (buffer.size < 64L) buffer.size else 64L
                buffer.copyTo(prefix, 0, byteCount)
                for (i in 0..15) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    // Tab, CR and LF are whitespace and pass, but any other control code point,
                    // such as NUL, marks the body as binary.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                return false // Truncated UTF-8 sequence.
            }
        }
    }
}
