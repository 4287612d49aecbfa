package com.google.firebase.messaging

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import config.ConfigCache
import org.json.JSONObject

/** After a fetched config was stored, makes it the one [cache] uses and answers with it. */
class InMemoryConfigUpdate(@JvmField val cache: ConfigCache, @JvmField val config: Any?) : SuccessContinuation<Any?, Any?> {
    override fun then(result: Any?): Task<Any?> {
        cache.updateInMemory(config as JSONObject?)
        return Tasks.forResult(config)
    }
}
