package com.sylabex.ofo.network

/**
 * The network layer's shared hooks. The request helpers hand every failure to [api] before they
 * map it to a [LitNetError].
 */
object LitNet {

    val api = Api()

    class Api {
        /** True when the failure came from the server's envelope (an [ApiException]). */
        fun isApiException(throwable: Throwable): Boolean = throwable is ApiException
    }
}
