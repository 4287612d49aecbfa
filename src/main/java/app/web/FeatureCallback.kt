package app.web

/** Told whether a remotely switched feature is on (the error-report feature, for one message). */
interface FeatureCallback {
    fun onCompleted(enabled: Boolean)
}
