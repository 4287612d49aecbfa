package imageload

/** com.bumptech.glide.load.DataSource under the name these callers import. */
typealias DataSource2 = com.bumptech.glide.load.DataSource
