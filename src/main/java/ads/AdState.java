package ads;

import app.util.ThreadBoundExchanger;

/**
 * A value of each thread's own, made on the thread's first get(): MainThreadExecutor's exchanger
 * pool (kind 5) gives every waiting thread its own ThreadBoundExchanger, which only that thread may
 * wait on.
 */
public final class AdState extends ThreadLocal<Object> {
    public final int kind;

    public AdState(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return new ThreadBoundExchanger();
    }
}
