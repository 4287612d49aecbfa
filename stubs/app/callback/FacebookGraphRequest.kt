// Stand-in for the Facebook SDK's GraphRequest under the name the code calls. There is no Facebook
// Graph server here and no one is signed in to Facebook, so a request answers, on the main thread,
// with an error response and no body.
package app.callback

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.facebook.AccessToken
import com.facebook.FacebookRequestError

class FacebookGraphRequest(
    val accessToken: AccessToken?,
    val graphPath: String?,
    var parameters: Bundle = Bundle(),
    var callback: GraphRequestCallback? = null,
    private val jsonCallback: JsonResultCallback? = null,
) {
    /** Sends the request; the callbacks hear the response. */
    fun executeAsync() {
        val error = FacebookRequestError(
            -1,
            "OAuthException",
            if (accessToken == null) "No Facebook access token" else "Facebook Graph is not available",
        )
        val response = GraphResponse(this, null, error)
        Handler(Looper.getMainLooper()).post {
            callback?.onResponse(response)
            jsonCallback?.onJsonResult(response.jsonObject)
        }
    }

    companion object {
        /** A request of the signed-in user's own profile (GraphRequest.newMeRequest). */
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: JsonResultCallback?): FacebookGraphRequest =
            FacebookGraphRequest(accessToken, "me", jsonCallback = callback)
    }
}
