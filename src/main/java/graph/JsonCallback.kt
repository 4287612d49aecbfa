package graph

import org.json.JSONObject

/** Receives the JSON body of a finished Graph API request (null when it failed). */
interface JsonCallback {
    fun onCompleted(jsonObject: JSONObject?)
}
