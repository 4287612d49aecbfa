// Stand-in for the Facebook SDK's GraphResponse: the JSON body (jsonObject) or the error that took
// its place.
package com.facebook

import org.json.JSONObject

class GraphResponse(
    @JvmField val request: GraphRequest,
    @JvmField val jsonObject: JSONObject?,
    @JvmField val error: String?,
)
