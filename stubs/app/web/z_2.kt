// Stand-in for the Facebook SDK's app settings manager under the short name the code calls. The
// settings come from the Facebook server for the app's Facebook app id, and neither exists here:
// h() has no settings (null), and d() answers every waiting callback that loading failed.
package app.web

import java.util.concurrent.ConcurrentLinkedQueue

object z_2 {
    /** The app's Facebook settings the code reads: q the integrity rules, s the blocked parameters. */
    class a(@JvmField val q: Any?, @JvmField val s: org.json.JSONArray?)

    /** Hears how loading the settings ended. */
    interface b {
        fun onSuccess(settings: a)
        fun onError()
    }

    @JvmField
    val e = ConcurrentLinkedQueue<b>()

    /** Loads the settings and tells each waiting callback (once) how that went. */
    @JvmStatic
    fun d() {
        while (true) {
            val callback = e.poll() ?: break
            callback.onError()
        }
    }

    /** The settings of that Facebook app, null when none were loaded. */
    @JvmStatic
    fun h(appId: String?, forceRequery: Boolean): a? = null
}
