/*
 * Supplies federation tokens to the Alibaba OSS SDK from the app's upload API through a blocking
 * Retrofit call. The call's result must be successful with data present. Otherwise, and on any
 * exception, getFederationToken returns null.
 */
package com.sylabex.ofo.util

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.sylabex.ofo.network.RequestHelper

class OssCredentialProvider : OSSFederationCredentialProvider() {
    override fun getFederationToken(): OSSFederationToken? {
        try {
            val uploadApi = RequestHelper.api.create(FileUploadApi::class.java)
            val call = uploadApi.getOssToken()
            val response = call.execute()
            if (response.isSuccessful) {
                val result = response.body()
                if (result != null && result.success && result.data != null) {
                    // Each token field is read with a safe call, so a missing token object gives
                    // null fields instead of an exception.
                    val accessKeyId = result.data!!.token?.access_key_id
                    val accessKeySecret = result.data!!.token?.access_key_secret
                    val securityToken = result.data!!.token?.security_token
                    val expiration = result.data!!.token?.expiration
                    // expiration falls back to 10000L when the server omits it.
                    return OSSFederationToken(
                        accessKeyId,
                        accessKeySecret,
                        securityToken,
                        expiration ?: 10000L
                    )
                }
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }
}
