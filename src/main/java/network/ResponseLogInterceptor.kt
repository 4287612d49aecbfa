package network

import android.text.TextUtils
import com.sylabex.ofo.util.LogUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Network interceptor that writes the response body of user_infos_by_gened_ids requests to the log.
 */
class ResponseLogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Requests to other paths pass through untouched.
        if (!request.url.encodedPath.contains("user_infos_by_gened_ids")) {
            return chain.proceed(request)
        }

        val response = chain.proceed(request)
        // A response without a body is returned as is.
        val responseBody = response.body ?: return response

        val mediaType = responseBody.contentType()
        val logList = mutableListOf<String?>()
        // Buffers the whole body in memory and decodes it for the log in the charset the media
        // type names, or UTF-8 if it names none.
        val bytes = responseBody.source().run {
            this.request(Long.MAX_VALUE)
            buffer.clone().readByteArray()
        }
        val s = String(bytes, mediaType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8)
        logList.add("response: $s")

        val builder = StringBuilder()
        // Empty entries are skipped, but the "response: " prefix means the built content is never
        // empty.
        for (logText in logList) {
            if (!TextUtils.isEmpty(logText)) {
                builder.append(logText)
            }
        }
        val content = builder.toString()
        if (!TextUtils.isEmpty("user_infos_by_gened_ids") && !TextUtils.isEmpty(content)) {
            LogUtils.writeLog(3, 3, "user_infos_by_gened_ids", content)
        }

        // The body was read above, so the response gets a fresh body with the same content
        val body2 = bytes.toResponseBody(mediaType)
        return response.newBuilder().apply {
            body(body2)
        }.build()
    }
}
