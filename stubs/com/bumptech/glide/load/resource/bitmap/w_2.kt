// Glide's corner rounding under the short name the code calls: w_2(top, bottom) rounds the two top
// corners by [top] and the two bottom corners by [bottom] (px), as GranularRoundedCorners does.
package com.bumptech.glide.load.resource.bitmap

fun w_2(top: Float, bottom: Float): GranularRoundedCorners = GranularRoundedCorners(top, top, bottom, bottom)
