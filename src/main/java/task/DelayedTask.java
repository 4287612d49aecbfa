package task;

import http2.MultiplexConnection;
import http2.ScheduledBlock;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 invokes a block. Kind 1 sends a ping on a MultiplexConnection.
 */
public final class DelayedTask extends ActivityResolver {

    public final int kind;

    public final Object target;

    public DelayedTask(ScheduledBlock block, String str) {
        super(str, true);
        this.kind = 0;
        this.target = block;
    }

    @Override // task.ActivityResolver
    public final long a() {
        // Both kinds return -1 on every path, including after a failed ping.
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                return -1L;
            default:
                MultiplexConnection connection = (MultiplexConnection) this.target;
                connection.getClass();
                try {
                    connection.writer.ping(false, 2, 0);
                    return -1L;
                } catch (IOException e) {
                    // A failed ping write fails the whole connection and is not thrown from the
                    // task.
                    connection.failConnection(e);
                    return -1L;
                }
        }
    }

    public DelayedTask(String str, MultiplexConnection connection) {
        super(str, true);
        this.kind = 1;
        this.target = connection;
    }
}
