package com.sylabex.config

import android.text.TextUtils
import com.google.android.gms.tasks.Task
import com.sylabex.ofo.util.logError
import com.sylabex.ofo.util.writeLog
import remoteconfig.RemoteConfigClient

class FirebaseConfigModel {

    companion object {
        private const val TAG = "FirebaseConfigModel"
    }

    private var remoteConfig: RemoteConfigClient? = null

    /**
     * Does nothing when remoteConfig or the returned task is null. A result is only logged here,
     * never applied.
     */
    fun fetchFirebaseConfig() {
        remoteConfig?.let {
            val task = it.fetch()
            task?.addOnCompleteListener { completedTask ->
                onFetchComplete(completedTask)
            }
        }
    }

    private fun onFetchComplete(task: Task<*>) {
        if (task.isSuccessful) {
            val message = "fetchFirebaseConfig success"
            if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(message)) {
                writeLog(4, 2, TAG, message)
            }
        } else {
            // A failed task without an exception still logs, with "null" in place of the message.
            logError(TAG, "fetchFirebaseConfig error,msg:" + task.exception?.localizedMessage)
        }
    }

}
