// Stand-in for the Facebook SDK's GraphResponse under the short name the code reads: the JSON body
// (d) or the error that took its place.
package Q1

import org.json.JSONObject

class J_2(
    @JvmField val request: F_2,
    @JvmField val d: JSONObject?,
    @JvmField val error: String?,
)
