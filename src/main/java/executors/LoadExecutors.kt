package executors

import java.util.concurrent.Executor

/** Glide's default callback executor (results are delivered on the main thread). */
object LoadExecutors {
    @JvmField
    val defaultExecutor: Executor = com.bumptech.glide.util.Executors.mainThreadExecutor()
}
