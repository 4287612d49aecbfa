package transition

/** Glide's Transition under the name MicInvitationNotifyTarget imports. */
typealias ResourceTransition<R> = com.bumptech.glide.request.transition.Transition<R>
