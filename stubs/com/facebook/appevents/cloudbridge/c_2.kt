// Stand-in for the Facebook SDK's conversions-API settings callback under the short name the code
// builds (kind 0): it hears the settings request's answer; with no Graph server here the answer
// is an error, so no settings are saved.
package com.facebook.appevents.cloudbridge

import Q1.A_2
import Q1.J_2

class c_2(@JvmField val kind: Int) : A_2 {
    @JvmField
    var settings: org.json.JSONObject? = null

    override fun a(graphResponse: J_2) {
        if (graphResponse.error == null) {
            settings = graphResponse.d
        }
    }
}
