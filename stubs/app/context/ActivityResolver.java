// Stand-in: the analytics SDK's route table loader. The SDK's generated table isn't here, so no route is loaded.
package app.context;

public final class ActivityResolver {
    private ActivityResolver() {
    }

    public static void initialize() {
    }
}
