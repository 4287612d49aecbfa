/*
 * Shape of the JSON that LitEye.dfp returns, read with Gson.
 */
package com.daldetec.liteye

import androidx.annotation.Keep

@Keep
data class EyeDfpId(var dfpId: String, var ver: String, var exp: Long)
