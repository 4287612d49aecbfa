// The Facebook SDK's report upload callbacks under the short name the code builds. When the Graph
// answers without an error, kind 3 deletes the sent crash-shield report's file ([target] is the
// report); kind 4's [target] is the list of sent error reports, known only by file name (their
// directory is the app's), so nothing is deleted for it here.
package Q1

import com.facebook.GraphRequest
import com.facebook.GraphResponse

class d_2(@JvmField val target: Any?, @JvmField val kind: Int) : GraphRequest.Callback {
    override fun onCompleted(graphResponse: GraphResponse) {
        if (graphResponse.error != null) return
        when (kind) {
            3 -> (target as instrument.CrashLogReport).b()
        }
    }
}
