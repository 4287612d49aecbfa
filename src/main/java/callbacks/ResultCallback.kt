package callbacks

import java.io.Serializable
import java.util.HashMap

/**
 * Takes the result of a job: setData the payload it produced, setGGData an error report (message
 * and details). FloatingView implements it.
 */
interface ResultCallback {
    fun setData(data: Serializable?)

    fun setGGData(message: String?, details: HashMap<*, *>?)
}
