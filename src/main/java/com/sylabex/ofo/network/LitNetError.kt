/*
 * Error handed to request callbacks: a code, a message and the throwable behind it.
 */
package com.sylabex.ofo.network

import androidx.annotation.Keep

@Keep
data class LitNetError(val code :Int, var message:String?,val throwable: Throwable)
