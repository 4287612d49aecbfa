package callbacks

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Task steps picked by [kind]. Kind 20 ends a Remote Config fetch chain: once the fetched config is
 * stored and in use, the chain answers with the fetch's response ([value]).
 */
class ResultContinuation(@JvmField val value: Any?, @JvmField val kind: Int) : SuccessContinuation<Any?, Any?> {
    override fun then(result: Any?): Task<Any?> {
        when (kind) {
            20 -> return Tasks.forResult(value)
        }
        throw IllegalStateException("ResultContinuation: no step of kind $kind")
    }
}
