package app.shared

import android.util.Log

/** The performance monitor's log: one line a message under its tag. */
class PerfLogger private constructor() {
    fun log(message: String) {
        Log.i("FirebasePerformance", message)
    }

    companion object {
        private val instance = PerfLogger()

        @JvmStatic
        fun getInstance(): PerfLogger = instance
    }
}
