// Alias: Glide's disk-cache writer (DiskCache.Writer: writes an entry's data to the file it is given)
// under the name the code's file cache takes.
package com.bumptech.glide.load.engine

typealias k_2 = com.bumptech.glide.load.engine.cache.DiskCache.Writer
