// The Facebook SDK's Graph request builders under the short name the code calls: w builds a POST
// of a JSON object to a graph path (answered by the Graph stand-in).
package s1

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import org.json.JSONObject

object r_2 {
    @JvmStatic
    fun w(accessToken: AccessToken?, graphPath: String?, graphObject: JSONObject?, callback: GraphRequest.Callback?): GraphRequest {
        val params = Bundle()
        if (graphObject != null) {
            params.putString("graph_object", graphObject.toString())
        }
        return GraphRequest(accessToken, graphPath, params, HttpMethod.POST, callback)
    }
}
