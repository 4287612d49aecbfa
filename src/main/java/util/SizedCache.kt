package util

/** A size-bounded least-recently-used map (the safe-key cache): Glide's LruCache under the name its caller uses. */
typealias SizedCache = com.bumptech.glide.util.LruCache<Any?, Any?>
