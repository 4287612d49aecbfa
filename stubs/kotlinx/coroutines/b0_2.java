// Alias: GlobalScope under the name the code calls.
package kotlinx.coroutines;

public final class b0_2 {
    public static final CoroutineScope c = GlobalScope.INSTANCE;

    private b0_2() {
    }
}
