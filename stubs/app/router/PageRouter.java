// Alias: DRouter.build under the name some screens call; the request comes in the wrapper the code
// reads (com.didi.drouter.router.h_2).
package app.router;

import com.didi.drouter.router.h_2;

public final class PageRouter {
    private PageRouter() {
    }

    public static h_2 build(String path) {
        return h_2.y(path);
    }
}
