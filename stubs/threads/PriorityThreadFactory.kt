// Settings of a worker-thread factory: whether its threads may touch the network, and who hears
// an error thrown by a job.
package threads

class PriorityThreadFactory(@JvmField val preventNetworkOperations: Boolean, @JvmField val errorHandler: ErrorHandler) {
    fun interface ErrorHandler {
        fun handle(error: Throwable)
    }
}
