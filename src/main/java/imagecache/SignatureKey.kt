package imagecache

/** app.cachekey.AvatarCacheKey under the name these callers import. */
typealias SignatureKey = app.cachekey.AvatarCacheKey
