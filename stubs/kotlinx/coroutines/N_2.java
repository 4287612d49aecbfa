// Alias: Dispatchers.Default (a) and Dispatchers.IO (b) under the names the code calls.
package kotlinx.coroutines;

public final class N_2 {
    public static final CoroutineDispatcher a = Dispatchers.getDefault();
    public static final CoroutineDispatcher b = Dispatchers.getIO();

    private N_2() {
    }
}
