/*
 * ResultCallback2 that forwards success and failure to a settable delegate and drops both while
 * the delegate is null.
 */
package com.sylabex.ofo.business.chat.family;

import com.sylabex.party.ResultCallback2;

public final class ForwardingCallback implements ResultCallback2 {

    public ResultCallback2 delegate = null;

    @Override
    public final void onSuccess2() {
        // Reading the field once keeps the null check and the call on the same delegate.
        ResultCallback2 resultCallback2 = this.delegate;
        if (resultCallback2 != null) {
            resultCallback2.onSuccess2();
        }
    }

    @Override
    public final void onFailure(int code, String msg) {
        ResultCallback2 resultCallback2 = this.delegate;
        if (resultCallback2 != null) {
            resultCallback2.onFailure(code, msg);
        }
    }
}
