/*
 * Adapts a completed server call into ResultCallback2.onSuccess2, returning null as the function
 * result.
 */
package app.party.callbacks;

import com.sylabex.party.ResultCallback2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SuccessCallback implements Function0 {
    /**
     * Tags the call site, for example 0 for requestMicAction and 1 for setMicLock; every value,
     * including unlisted ones, reaches the same onSuccess2 call.
     */
    public final int kind;
    public final ResultCallback2 callback;

    public SuccessCallback(ResultCallback2 resultCallback, int kind) {
        this.kind = kind;
        this.callback = resultCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return handleSuccess();
            case 1:
                return handleSuccess();
            default:
                return handleSuccess();
        }
    }

    public final Unit handleSuccess() {
        switch (this.kind) {
            case 0:
                this.callback.onSuccess2();
                return null;
            case 1:
                this.callback.onSuccess2();
                return null;
            default:
                this.callback.onSuccess2();
                return null;
        }
    }
}
