// Stand-in for the Facebook SDK's GraphRequestAsyncTask under the short name the code builds:
// executeOnExecutor sends every request of the batch on that executor (each answered by the Graph
// stand-in).
package Q1

import java.util.concurrent.Executor

class G_2(@JvmField val batch: I_2) {
    fun executeOnExecutor(executor: Executor): G_2 {
        executor.execute {
            for (request in batch.requests) {
                request.d()
            }
        }
        return this
    }
}
