// Stand-in for the Facebook SDK's GraphRequest under the short name the code calls. There is no
// Facebook Graph server here and no one is signed in to Facebook, so a request answers, on the main
// thread, with an error response and no body.
package Q1

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.facebook.AccessToken
import com.facebook.HttpMethod

class F_2(
    @JvmField val accessToken: AccessToken?,
    @JvmField val graphPath: String?,
    parameters: Bundle?,
    @JvmField val httpMethod: HttpMethod?,
    @JvmField var callback: A_2?,
) {
    /** The request's parameters. */
    @JvmField
    var d: Bundle = parameters ?: Bundle()

    /** Sends the request; the callback hears the response. */
    fun d() {
        val response = J_2(
            this,
            null,
            if (accessToken == null) "No Facebook access token" else "Facebook Graph is not available",
        )
        val callback = callback ?: return
        Handler(Looper.getMainLooper()).post { callback.a(response) }
    }

    companion object {
        /** A GET request of the path (GraphRequest.newGraphPathRequest). */
        @JvmStatic
        fun u(accessToken: AccessToken?, graphPath: String?, callback: A_2?): F_2 =
            F_2(accessToken, graphPath, null, HttpMethod.GET, callback)
    }
}
