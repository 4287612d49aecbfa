package app.transition

/** Glide's Transition (the second argument of a target's onResourceReady) under the name these callers import. */
typealias DataSource2<R> = com.bumptech.glide.request.transition.Transition<R>
