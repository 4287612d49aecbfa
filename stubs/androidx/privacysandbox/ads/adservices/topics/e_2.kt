// Stand-in for the privacy-sandbox ads library's request-conversion checks under the short name
// the code calls (r: web source, s: web trigger, k: deletion request). The library is not in the
// build and the app's stand-in requests carry no platform request, so there is nothing to check.
package androidx.privacysandbox.ads.adservices.topics

object e_2 {
    @JvmStatic
    fun r() {
    }

    @JvmStatic
    fun s() {
    }

    @JvmStatic
    fun k() {
    }
}
