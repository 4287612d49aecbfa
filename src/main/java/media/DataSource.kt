package media

/** com.bumptech.glide.load.DataSource under the name these callers import. */
typealias DataSource = com.bumptech.glide.load.DataSource
