/*
 * Runs a stored action on run(): mode 0 passes it to c0_2.a, mode 1 to c0_2.c, and every other
 * mode invokes it directly.
 */
package app.listeners

import com.inmobi.media.c0_2

class ActionRunnable(
    val action: () -> Unit,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                c0_2.a(action)
            }
            1 -> {
                c0_2.c(action)
            }
            2 -> {
                action()
            }
            3 -> {
                action()
            }
            else -> {
                action()
            }
        }
    }
}
