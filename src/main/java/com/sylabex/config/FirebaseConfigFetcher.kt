package com.sylabex.config

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body of FirebaseConfigModel.fetchFirebaseConfig: starts the fetch and hands its
 * result to onFetchComplete.
 */
class FirebaseConfigFetcher(private val model: FirebaseConfigModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val task = model.remoteConfig?.fetch()
        @Suppress("UNCHECKED_CAST")
        (task as Task<Any>?)?.addOnCompleteListener(SentryConfig())
    }

    companion object {
        @JvmStatic
        fun onFetchComplete(task: Task<*>) = FirebaseConfigModel.onFetchComplete(task)
    }
}
