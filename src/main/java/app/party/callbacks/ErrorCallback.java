/*
 * Adapts a network failure into a ResultCallback2 failure: when invoked with a LitNetError it
 * passes the error's code and message to onFailure and returns null.
 */
package app.party.callbacks;

import com.sylabex.ofo.network.LitNetError;
import com.sylabex.party.ResultCallback2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorCallback implements Function1 {
    /**
     * Tags the call site, for example 1 from requestMicAction and 2 from setMicLock; every value,
     * including unlisted ones, reaches the same onFailure call.
     */
    public final int kind;
    public final ResultCallback2 callback;

    public ErrorCallback(ResultCallback2 resultCallback, int kind) {
        this.kind = kind;
        this.callback = resultCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a LitNetError; anything else throws ClassCastException.
                return handleError((LitNetError) obj);
            case 1:
                return handleError((LitNetError) obj);
            case 2:
                return handleError((LitNetError) obj);
            default:
                return handleError((LitNetError) obj);
        }
    }

    public final Unit handleError(LitNetError error) {
        switch (this.kind) {
            case 0:
                this.callback.onFailure(error.getCode(), error.getMessage());
                return null;
            case 1:
                this.callback.onFailure(error.getCode(), error.getMessage());
                return null;
            case 2:
                this.callback.onFailure(error.getCode(), error.getMessage());
                return null;
            default:
                this.callback.onFailure(error.getCode(), error.getMessage());
                return null;
        }
    }
}
