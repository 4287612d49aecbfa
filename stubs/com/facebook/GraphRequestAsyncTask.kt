// Stand-in for the Facebook SDK's GraphRequestAsyncTask: executeOnExecutor sends every request of
// the batch on that executor (each answered by the Graph stand-in).
package com.facebook

import java.util.concurrent.Executor

class GraphRequestAsyncTask(@JvmField val batch: GraphRequestBatch) {
    fun executeOnExecutor(executor: Executor): GraphRequestAsyncTask {
        executor.execute {
            for (request in batch.requests) {
                request.executeAsync()
            }
        }
        return this
    }
}
