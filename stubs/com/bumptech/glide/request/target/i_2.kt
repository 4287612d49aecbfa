// Alias: Glide's SimpleTarget under the name the code subclasses.
package com.bumptech.glide.request.target

typealias i_2<T> = SimpleTarget<T>
