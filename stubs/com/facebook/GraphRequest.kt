// Stand-in for the Facebook SDK's GraphRequest. There is no Facebook Graph server here and no one
// is signed in to Facebook, so a request answers, on the main thread, with an error response and no
// body.
package com.facebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class GraphRequest(
    @JvmField val accessToken: AccessToken?,
    @JvmField val graphPath: String?,
    parameters: Bundle?,
    @JvmField val httpMethod: HttpMethod?,
    @JvmField var callback: Callback?,
) {
    /** The request's parameters. */
    @JvmField
    var parameters: Bundle = parameters ?: Bundle()

    /** Sends the request; the callback hears the response. */
    fun executeAsync() {
        val response = GraphResponse(
            this,
            null,
            if (accessToken == null) "No Facebook access token" else "Facebook Graph is not available",
        )
        val callback = callback ?: return
        Handler(Looper.getMainLooper()).post { callback.onCompleted(response) }
    }

    /** Hears a request's response. */
    interface Callback {
        /** The request's response. */
        fun onCompleted(response: GraphResponse)
    }

    companion object {
        /** A GET request of the path. */
        @JvmStatic
        fun newGraphPathRequest(accessToken: AccessToken?, graphPath: String?, callback: Callback?): GraphRequest =
            GraphRequest(accessToken, graphPath, null, HttpMethod.GET, callback)

        /** A POST of a JSON object to the path. */
        @JvmStatic
        fun newPostRequest(accessToken: AccessToken?, graphPath: String?, graphObject: JSONObject?, callback: Callback?): GraphRequest {
            val params = Bundle()
            if (graphObject != null) {
                params.putString("graph_object", graphObject.toString())
            }
            return GraphRequest(accessToken, graphPath, params, HttpMethod.POST, callback)
        }
    }
}
