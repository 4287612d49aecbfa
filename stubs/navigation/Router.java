// Alias: DRouter.build under the names the code calls.
package navigation;

import com.didi.drouter.router.h_2;

public final class Router {
    private Router() {
    }

    public static h_2 of(String path) {
        return h_2.y(path);
    }
}
