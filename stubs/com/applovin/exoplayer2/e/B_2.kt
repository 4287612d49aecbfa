// Stand-in for the ad SDK's bundled player's default extractors factory under the short name the
// code uses: every container format's extractor, one of each (no media is read here).
package com.applovin.exoplayer2.e

import android.net.Uri

object B_2 {
    /** A factory's extractors for a stream: the uri and headers don't narrow the choice. */
    @JvmStatic
    fun a(factory: l_2, uri: Uri?, httpHeaders: MutableMap<String, MutableList<String>>?): Array<h_2> =
        factory.createExtractors()

    /** One extractor of each container format, in the order they are tried. */
    @JvmStatic
    fun b(): Array<h_2> = arrayOf(
        *com.applovin.exoplayer2.e.a.a.e(),
        *com.applovin.exoplayer2.e.b.b_2.d(),
        *com.applovin.exoplayer2.e.c.b_2.e(),
        *com.applovin.exoplayer2.e.e.d_2.i(),
        *com.applovin.exoplayer2.e.f.d_2.e(),
        *com.applovin.exoplayer2.e.g.e_2.e(),
        *com.applovin.exoplayer2.e.g.g_2.g(),
        *com.applovin.exoplayer2.e.h.c_2.b(),
        *com.applovin.exoplayer2.e.i.a.b(),
        *com.applovin.exoplayer2.e.i.ac.e(),
        *com.applovin.exoplayer2.e.i.c_2.b(),
        *com.applovin.exoplayer2.e.i.e_2.b(),
        *com.applovin.exoplayer2.e.i.w_2.b(),
        *com.applovin.exoplayer2.e.j.a.d()
    )
}
