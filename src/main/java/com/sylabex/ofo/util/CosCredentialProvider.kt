/*
 * Supplies temporary storage credentials to the Tencent COS SDK by fetching a session token from
 * the app's upload API. The lifecycle base class asks for new credentials through
 * fetchNewCredentials. A null return means the HTTP call failed, the body was unsuccessful, data
 * was missing, or an exception was thrown.
 */
package com.sylabex.ofo.util

import com.sylabex.ofo.network.RequestHelper
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

class CosCredentialProvider : BasicLifecycleCredentialProvider() {
    override fun fetchNewCredentials(): QCloudLifecycleCredentials? {
        try {
            val uploadApi = RequestHelper.api.create(FileUploadApi::class.java)
            val call = uploadApi.getCosToken()
            // execute() is synchronous, so it blocks the calling thread until the token request
            // finishes.
            val response = call.execute()
            if (response.isSuccessful) {
                val result = response.body()
                if (result != null && result.success && result.data != null) {
                    // startTime and expiredTime pass straight through and bound the credentials'
                    // validity window.
                    return SessionQCloudCredentials(
                        result.data!!.credentials.tmpSecretId,
                        result.data!!.credentials.tmpSecretKey,
                        result.data!!.credentials.sessionToken,
                        result.data!!.startTime,
                        result.data!!.expiredTime
                    )
                }
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }
}
