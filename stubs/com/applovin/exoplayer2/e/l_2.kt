// Stand-in for the ad SDK's bundled player's extractors factory under the short name the code uses:
// the extractors tried on a stream, optionally chosen by its uri and response headers.
package com.applovin.exoplayer2.e

import android.net.Uri

interface l_2 {
    fun createExtractors(): Array<h_2>

    /** The extractors for a stream at [uri]; by default the same ones as for any stream. */
    fun a(uri: Uri?, httpHeaders: MutableMap<String, MutableList<String>>?): Array<h_2> = B_2.a(this, uri, httpHeaders)
}
