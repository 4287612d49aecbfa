package app.task

/**
 * End actions that capture nothing, picked by kind. Kind 16 ends the red-bar fade of an emptied
 * lucky bag (androidx.appcompat.widget.d_2 kind 13): the fade's update listener (androidx.core.view.o0
 * kind 2) has already shown the empty result, so the end has nothing left to do.
 */
class ExpiredHandler(@JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            16 -> Unit
        }
    }
}
