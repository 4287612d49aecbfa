// Alias: Glide's CenterCrop transformation under the short name the code uses.
package com.bumptech.glide.load.resource.bitmap

typealias v_2 = CenterCrop
