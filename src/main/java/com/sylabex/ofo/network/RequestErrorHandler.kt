/*
 * Wraps a throwable as a LitNetError built from RequestHelper.toErrorPair and hands it straight to
 * errorAction.
 */
package com.sylabex.ofo.network

fun requestErrorHandler(throwable: Throwable, errorAction: (LitNetError) -> Unit) {
    LitNet.api.isApiException(throwable)
    val errorPair = RequestHelper.toErrorPair(throwable)

    errorAction.invoke(LitNetError(errorPair.first, errorPair.second, throwable))
}
