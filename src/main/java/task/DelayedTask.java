/*
 * Wraps one of two actions in a cancelable OkHttp task and stores its target as a plain Object,
 * which runOnce casts back according to kind. Both branches return -1, so the task queue never
 * reschedules it.
 */
package task;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

/**
 * Kind 0 invokes a block. Kind 1 sends a ping on an HTTP/2 connection.
 */
public final class DelayedTask extends Task {

    public final int kind;

    public final Object target;

    public DelayedTask(Function0 block, String str) {
        // The second argument marks the task as cancelable.
        super(str, true);
        this.kind = 0;
        this.target = block;
    }

    @Override // okhttp3.internal.concurrent.Task
    public final long runOnce() {
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                return -1L;
            default:
                Http2Connection connection = (Http2Connection) this.target;
                connection.getClass();
                try {
                    // Sends a ping that is not a reply; the reply flag is false.
                    connection.getWriter().ping(false, 2, 0);
                    return -1L;
                } catch (IOException e) {
                    // A failed write closes the connection with PROTOCOL_ERROR as both connection
                    // and stream code and passes the IOException as the cause.
                    connection.close$okhttp(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
                    return -1L;
                }
        }
    }

    public DelayedTask(String str, Http2Connection connection) {
        super(str, true);
        this.kind = 1;
        this.target = connection;
    }
}
