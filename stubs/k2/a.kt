// The Facebook SDK's error report (one error_log file) under the short name the code builds: a the
// file name, b the error message, c the time it was written (ms).
package k2

class a {
    @JvmField
    var a: String? = null

    @JvmField
    var b: String? = null

    @JvmField
    var c: Long? = null
}
