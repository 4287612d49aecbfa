/*
 * Temporary session token, secret id and secret key; every field defaults to "".
 */
package com.sylabex.ofo.business.user.entity

import androidx.annotation.Keep
import com.sylabex.core.platform.BaseBean

@Keep
data class Credentials(
    val sessionToken: String = "",
    val tmpSecretId: String = "",
    val tmpSecretKey: String = ""
) : BaseBean
