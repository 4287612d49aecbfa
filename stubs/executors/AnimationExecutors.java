// Alias: Glide's callback executors (com.bumptech.glide.util.Executors) under the names the code
// uses; each runs its tasks on the main thread.
package executors;

import com.bumptech.glide.util.Executors;
import java.util.concurrent.Executor;

public final class AnimationExecutors {
    public static final Executor executor = Executors.mainThreadExecutor();
    public static final Executor callbackExecutor = executor;
    public static final Executor CALLBACK_EXECUTOR = executor;

    private AnimationExecutors() {
    }
}
