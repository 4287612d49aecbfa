// The Facebook SDK's error report (one error_log file): filename, the error message, and the time
// it was written (ms).
package com.facebook.internal.instrument.errorreport

class ErrorReportData {
    @JvmField
    var filename: String? = null

    @JvmField
    var errorMessage: String? = null

    @JvmField
    var timestamp: Long? = null
}
