// Stand-in for the Facebook SDK's conversions-API settings callback under the short name the code
// builds (kind 0): it hears the settings request's answer; with no Graph server here the answer
// is an error, so no settings are saved.
package com.facebook.appevents.cloudbridge

import com.facebook.GraphRequest
import com.facebook.GraphResponse

class c_2(@JvmField val kind: Int) : GraphRequest.Callback {
    @JvmField
    var settings: org.json.JSONObject? = null

    override fun onCompleted(graphResponse: GraphResponse) {
        if (graphResponse.error == null) {
            settings = graphResponse.jsonObject
        }
    }
}
