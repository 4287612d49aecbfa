package app.cache

import app.key.CacheKey
import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File

/**
 * A cache of files by key: getFile gives the file stored under a key (null when none is), put
 * stores what the writer writes under the key, clear drops every entry.
 */
interface FileCache {
    fun getFile(key: CacheKey): File?

    fun put(key: CacheKey, writer: DiskCache.Writer)

    fun clear()
}
