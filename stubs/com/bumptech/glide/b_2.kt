// Alias: Glide's RequestOptionsFactory (build() gives the default request options) under the name the
// app helper implements.
package com.bumptech.glide

typealias b_2 = Glide.RequestOptionsFactory
