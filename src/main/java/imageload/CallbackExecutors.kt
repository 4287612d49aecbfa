package imageload

import java.util.concurrent.Executor

/** Glide's default callback executor (results are delivered on the main thread). */
object CallbackExecutors {
    @JvmField
    val executor: Executor = com.bumptech.glide.util.Executors.mainThreadExecutor()
}
