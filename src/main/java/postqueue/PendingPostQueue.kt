package postqueue

/**
 * Posts waiting to be delivered, first in first out, shared between the thread that enqueues them
 * and the runnable that delivers one per run (home.viewmodels.TaskRunnable type 20). [kind] is the
 * tag its creator gives the queue.
 */
class PendingPostQueue(val kind: Int) {
    private val posts = ArrayDeque<Any>()

    @Synchronized
    fun enqueue(post: Any) {
        posts.addLast(post)
    }

    /** The oldest waiting post, or null when none waits. */
    @Synchronized
    fun poll(): Any? = posts.removeFirstOrNull()
}
