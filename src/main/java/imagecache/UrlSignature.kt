package imagecache

/** app.cachekey.AvatarCacheKey under the name these callers import. */
typealias UrlSignature = app.cachekey.AvatarCacheKey
