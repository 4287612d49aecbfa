// Alias: Glide's RequestOptions under the name the options factory builds.
package com.bumptech.glide.request

typealias g_2 = RequestOptions
