// Alias: Glide's Target under the name the code types its targets with.
package com.bumptech.glide.request.target

typealias k_2<T> = Target<T>
