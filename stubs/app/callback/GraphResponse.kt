// Stand-in for the Facebook SDK's GraphResponse under the name the code reads: the JSON body, or the
// error that took its place.
package app.callback

import com.facebook.FacebookRequestError
import org.json.JSONObject

class GraphResponse(
    val request: FacebookGraphRequest?,
    val jsonObject: JSONObject?,
    val error: FacebookRequestError?,
) {
    /** The JSON body (jsonObject). */
    val json: JSONObject? get() = jsonObject
}
