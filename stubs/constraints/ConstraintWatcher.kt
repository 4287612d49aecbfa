// Watches one device state for a constraint: the last value it saw, and the callback it tells.
package constraints

open class ConstraintWatcher(@JvmField var callback: Callback?) {
    @JvmField
    var currentValue: Any? = null

    fun interface Callback {
        fun onStateChanged(state: Any?)
    }

    /** Tells the callback the new state; without a callback nothing is told. */
    fun notifyCallback(callback: Callback?, state: Any?) {
        callback?.onStateChanged(state)
    }
}
