// Stand-in for the ad SDK's bundled player's media extractor under the short name the code uses:
// the reader of one container format (no media is read here).
package com.applovin.exoplayer2.e

interface h_2 {
    /** The name of the container format this extractor reads. */
    val formatName: String
}
