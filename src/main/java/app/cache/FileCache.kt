package app.cache

import app.key.CacheKey
import com.bumptech.glide.load.engine.k_2
import java.io.File

/**
 * A cache of files by key: getFile gives the file stored under a key (null when none is), put
 * stores what the writer writes under the key, clear drops every entry.
 */
interface FileCache {
    fun getFile(key: CacheKey): File?

    fun put(key: CacheKey, writer: k_2)

    fun clear()
}
