// Alias: DRouter.build under the names the code calls.
package routing;

import com.didi.drouter.router.h_2;

public final class Router2 {
    private Router2() {
    }

    public static h_2 build(String path) {
        return h_2.y(path);
    }
}
