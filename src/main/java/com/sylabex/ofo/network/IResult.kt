/*
 * Server reply envelope; RequestHelper reads success, then data or result and message.
 */
package com.sylabex.ofo.network

import androidx.annotation.Keep

@Keep
data class IResult<T>(var result:Int, var message:String?, var data:T? , var success:Boolean)
