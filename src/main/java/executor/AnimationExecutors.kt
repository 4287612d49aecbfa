package executor

import java.util.concurrent.Executor

/** Glide's default callback executor (results are delivered on the main thread). */
object AnimationExecutors {
    @JvmField
    val callbackExecutor: Executor = com.bumptech.glide.util.Executors.mainThreadExecutor()
}
