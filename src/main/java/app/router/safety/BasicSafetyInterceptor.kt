/*
 * Checks a router request's URI against GlobalState.trustSchemas and GlobalState.trustHosts and
 * calls request.z().a() only when both match. In that case simple bundle extras are appended as
 * query parameters, the result goes to request.u under internal_page_url, and the URI is recorded
 * in RouteHistory, which the custom interceptors also read. Otherwise the mismatch is logged and
 * request.z().o() is called. If a party room reference is also set, the URI is then offered to the
 * system through a VIEW intent.
 */
package app.router.safety

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import tracker.ActivityTracker
import app.executor.TaskLogger
import app.log.LogConfig
import app.state.GlobalState
import app.state.RouteHistory
import com.blankj.utilcode.util.k_2
import com.blankj.utilcode.util.LogUtils
import com.didi.drouter.router.e_2
import com.didi.drouter.router.h_2
import io.sentry.android.core.L_2

class BasicSafetyInterceptor : e_2 {
    override fun a(request: h_2) {
        val uri = request.d

        // filter schema ----------------> start <---------------------------
        var hitSchema: Boolean
        val schemaStr = if (TextUtils.isEmpty(uri.scheme)) "" else uri.scheme

        // An empty or missing scheme leaves hitSchema false, so such URIs never match. An empty
        // trust set is only logged and then matches no scheme either.
        hitSchema = !TextUtils.isEmpty(schemaStr)
        if (hitSchema) {
            val schemaSet = GlobalState.trustSchemas
            if (schemaSet.size == 0) {
                TaskLogger.getInstance().log("trust schemas is empty")
            }
            hitSchema = schemaSet.contains(schemaStr)
        }

        // filter schema ----------------> end <---------------------------

        // filter host ----------------> start <---------------------------
        var hitHost: Boolean

        val hostStr = if (TextUtils.isEmpty(uri.host)) "" else uri.host

        hitHost = !TextUtils.isEmpty(hostStr)
        if (hitHost) {
            val hostSet = GlobalState.trustHosts
            if (hostSet.size == 0) {
                TaskLogger.getInstance().log("trust hosts is empty")
            }

            var isFind = false
            hostSet.stream().forEach {
                // A host matches an entry exactly or as a subdomain, because the compared suffix
                // always begins with a dot. Example: entry "b.c" matches "b.c" and "a.b.c" but not
                // "ab.c". An entry ".b.c" matches only subdomains such as "a.b.c".
                if (it == hostStr || (hostStr != null && hostStr.endsWith(if (it.startsWith(".")) it else ".$it"))) {
                    isFind = true
                }
            }
            hitHost = isFind
        }

        // filter host ----------------> end <---------------------------

        if (hitSchema && hitHost) {
            // append the simple extras to the url as query parameters
            try {
                val temp = StringBuilder(uri.toString())
                val bun = request.b as Bundle
                if (!uri.toString().contains("?") && bun.size() > 0) {
                    for (key in bun.keySet()) {
                        if (key != "router_request_build_uri") {
                            val vv = bun.get(key)
                            if (!key.contains("://") &&!key.startsWith("DRouter_")&&(vv is String  || vv is Int || vv is Long || vv is Double ||vv is Float)) {
                                temp.apply {
                                    append(
                                        if (!temp.contains(
                                                "?"
                                            )
                                        ) "?" + Uri.encode(key) + "=" + Uri.encode(vv.toString()) else "&" + Uri.encode(key) + "=" + Uri.encode(vv.toString())
                                    )
                                }
                            }
                        }
                    }
                }

                request.u("internal_page_url",temp.toString());
                RouteHistory.record(uri.toString())
            } catch (e: Throwable) {
                // A failure while building the URL is only logged, and the request.z().a() call
                // below still runs.
                val logger = TaskLogger.getInstance()
                val message = e.localizedMessage + "BasicSafetyInterceptor setCompatRouteToIntent "
                if (LogConfig.enabled) {
                    L_2.e(logger.tag, TaskLogger.format(message))
                }
            }
            request.z().a()
        } else {
            val logger = TaskLogger.getInstance()
            val message = "BasicSafetyInterceptor schema or host doesn't match , schema: " + uri.scheme + " , host: " + uri.host
            if (LogConfig.enabled) {
                L_2.e(logger.tag, TaskLogger.format(message))
            }

            request.z().o() //拦截掉
            // This fallback runs only while GlobalState.partyRoomRef is set and a top activity
            // exists. A failure to start the intent, such as no app handling the URI, is logged
            // and swallowed.
            if(GlobalState.partyRoomRef != null){
                    val contents = arrayOf<Any>("RouterInit", "un support url, open by system browser...")
                    k_2.f(k_2.c.a(), 3, *contents)
                    val activity = ActivityTracker.getTopActivity()
                    if(activity != null)
                        try {
                            val intent = Intent()
                            intent.action = "android.intent.action.VIEW" ;      //执行动作
                            intent.data = uri
                            activity.startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            LogUtils.eTag("RouterInit", "is dirty uri >> $uri")
                        }
            }
        }
    }
}
