// Alias: Glide's main-thread executor (com.bumptech.glide.util.Executors.mainThreadExecutor) under
// the name some screens read.
package app.executor;

import com.bumptech.glide.util.Executors;
import java.util.concurrent.Executor;

public final class GlideExecutors {
    public static final Executor callbackExecutor = Executors.mainThreadExecutor();

    private GlideExecutors() {
    }
}
