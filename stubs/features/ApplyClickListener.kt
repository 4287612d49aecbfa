// A click whose action is held until the Facebook SDK's feature settings are known; runPending
// runs the held action once.
package features

class ApplyClickListener(private val action: Runnable) {
    private var done = false

    companion object {
        @JvmStatic
        fun runPending(listener: ApplyClickListener) {
            synchronized(listener) {
                if (listener.done) return
                listener.done = true
            }
            listener.action.run()
        }
    }
}
