package imaging

/** com.bumptech.glide.request.transition.Transition under the name these callers import. */
typealias ImageTransition = com.bumptech.glide.request.transition.Transition
