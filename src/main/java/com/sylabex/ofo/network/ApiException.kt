/*
 * Runtime exception carrying a server error code and, only when built with the three-argument
 * constructor, the raw response text; otherwise response stays null.
 */
package com.sylabex.ofo.network

import androidx.annotation.Keep

@Keep
class ApiException : RuntimeException {

    constructor(errorCode: Int, msg: String?) : super(msg) {
        this.errorCode = errorCode
    }

    constructor(errorCode: Int, msg: String?, response: String?) : super(msg) {
        this.errorCode = errorCode
        this.response = response
    }

    val errorCode: Int

    var response: String? =null
        private set
}
