package callbacks

import java.io.Serializable
import java.util.HashMap

/**
 * Takes the result of a job: setData the payload it produced, setGGData an error report (message
 * and details). FloatingView implements both; a receiver that has no use for one of them
 * (chat/family MultiCallbackAdapter) leaves it to these defaults, which keep nothing.
 */
interface ResultCallback {
    fun setData(data: Serializable?) {}

    fun setGGData(message: String?, details: HashMap<*, *>?) {}
}
