// Stand-in for the Facebook SDK's FeatureManager.Callback under the short name the code implements:
// e(enabled) hears whether a checked feature is on.
package app.web

interface r_2 {
    fun e(enabled: Boolean)
}
