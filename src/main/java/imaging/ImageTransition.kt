package imaging

/** Glide's Transition under the name these callers import. */
typealias ImageTransition<R> = com.bumptech.glide.request.transition.Transition<R>
