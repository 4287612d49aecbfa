package keys

import com.bumptech.glide.load.engine.bitmap_recycle.b_2
import com.bumptech.glide.load.engine.bitmap_recycle.j_2
import java.util.ArrayDeque
import java.util.Queue

/**
 * The pool of the bitmap pool's size-and-config keys: a key handed back (j_2.a) waits in queue for
 * reuse, and create makes a new one bound to this pool.
 */
class KeyRecycler(@Suppress("UNUSED_PARAMETER") kind: Int) {
    @JvmField
    val queue: Queue<Any> = ArrayDeque(20)

    fun create(): j_2 = b_2(queue)
}
