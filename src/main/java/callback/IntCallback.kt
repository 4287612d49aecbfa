package callback

import java.io.Serializable

/** A callback of an event with a payload (a uid, a code ...). */
interface IntCallback {
    fun onResult(result: Serializable)
}
