package util

import com.didi.drouter.router.h_2

/** DRouter.build (see Router2) under the name these callers import. */
object RouterHelper {
    @JvmStatic
    fun build(path: String): h_2 = Router2.build(path)
}
