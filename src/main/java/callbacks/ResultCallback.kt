package callbacks

import java.io.Serializable

/**
 * Receives a value to keep ([setData]) or an error message with its details ([setGGData]). A
 * receiver that has no use for one of them leaves it to these defaults, which keep nothing.
 */
interface ResultCallback {
    fun setData(data: Serializable?) {}

    fun setGGData(message: String?, details: HashMap<*, *>?) {}
}
