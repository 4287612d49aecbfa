// Alias: Glide's CustomTarget under the name the code subclasses (a type alias: overriding code must name the real types).
package com.bumptech.glide.request.target

typealias c_2<T> = CustomTarget<T>
