// The Facebook SDK's instrument report file filters under the short name the code builds: kind
// 2 keeps ANR reports (anr_log_<n>.json), kind 3 keeps crash-shield reports (shield_log_<n>.json), kind 4 error reports (error_log_<n>.json).
package app.web

import java.io.File
import java.io.FilenameFilter

class K_2(@JvmField val kind: Int) : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        val prefix = when (kind) {
            2 -> "anr_log_"
            3 -> "shield_log_"
            4 -> "error_log_"
            else -> return false
        }
        return Regex("^" + prefix + "[0-9]+\\.json$").matches(name)
    }
}
