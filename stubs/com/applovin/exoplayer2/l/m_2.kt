// Stand-in for the ad SDK's bundled player's flag set under the short name the code uses: the
// event flags one listener-set iteration raised.
package com.applovin.exoplayer2.l

class m_2(flags: Collection<Int>) {
    private val flags: Set<Int> = flags.toSet()

    /** Whether [flag] was raised. */
    fun a(flag: Int): Boolean = flag in flags
}
