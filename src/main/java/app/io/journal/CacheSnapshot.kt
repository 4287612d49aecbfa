package app.io.journal

import java.io.Closeable
import java.io.InputStream
import okhttp3.internal.cache.DiskLruCache
import okio.Source
import util.IoUtil

/**
 * kind fixes the payload type: 0 means Array<InputStream?> (a snapshot of a Journal entry) and 1
 * means ArrayList<Source> (of okhttp's DiskLruCache); source is the cache it was read from. Only the
 * private constructor sets both, which is what lets close() cast by kind.
 */
class CacheSnapshot private constructor(
    val kind: Int,
    val source: Any,
    val key: String,
    val length: Long,
    val payload: Any
) : Closeable {

    constructor(cache: Journal, key: String, length: Long, streams: Array<InputStream?>, lengths: LongArray) : this(
        cache, key, length, streams
    )

    constructor(cache: Journal, key: String, length: Long, streams: Array<InputStream?>) : this(
        0, cache, key, length, streams
    )

    constructor(cache: DiskLruCache, key: String, length: Long, sources: ArrayList<Source>, lengths: LongArray) : this(
        1, cache, key, length, sources
    )

    override fun close() {
        when(kind){
            0-> {
                for(stream in payload as Array<InputStream?>){
                    if (stream != null) {
                        try {
                            stream.close()
                        } catch (e: RuntimeException) {
                            throw e
                        } catch (e: Exception) {
                            // other close failures are ignored
                        }
                    }
                }
            }
            else-> {
                for(input in payload as List<Source>){
                    IoUtil.closeQuietly(input)
                }
            }
        }
    }
}
