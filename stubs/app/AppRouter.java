// Alias: DRouter.build under the names the code calls.
package app;

import com.didi.drouter.router.h_2;

public final class AppRouter {
    private AppRouter() {
    }

    public static h_2 build(String path) {
        return h_2.y(path);
    }
}
