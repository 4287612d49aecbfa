// The file filter of Sentry's directory processor under the short name the code builds: it keeps
// the names the processor says are its own (kind 0).
package io.sentry

import java.io.File
import java.io.FilenameFilter

class t_2(@JvmField val processor: v_2, @JvmField val kind: Int) : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean = processor.e(name)
}
