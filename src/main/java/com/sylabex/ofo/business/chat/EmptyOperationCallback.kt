/*
 * Rong operation callback that ignores success and every error code alike.
 */
package com.sylabex.ofo.business.chat

import io.rong.imlib.RongIMClient

class EmptyOperationCallback : RongIMClient.OperationCallback() {
    override fun onSuccess() {}

    override fun onError(errorCode: RongIMClient.ErrorCode) {}
}
