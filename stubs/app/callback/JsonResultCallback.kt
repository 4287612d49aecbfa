// Stand-in for the Facebook SDK's GraphRequest.GraphJSONObjectCallback under the name the code
// implements: the JSON object a "me" request answered with, null when there is none.
package app.callback

import org.json.JSONObject

interface JsonResultCallback {
    fun onJsonResult(json: JSONObject?)
}
