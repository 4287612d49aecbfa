package anim

/** decoder.AnimatedImage under the name AvatarGiftAnimTarget imports. */
typealias LoopingAnimDrawable = decoder.AnimatedImage
