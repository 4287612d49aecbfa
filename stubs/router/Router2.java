// Alias: DRouter.build under the names the code calls.
package router;

import com.didi.drouter.router.h_2;

public final class Router2 {
    private Router2() {
    }

    public static h_2 build(String path) {
        return h_2.y(path);
    }

    public static h_2 newRequest(String path) {
        return h_2.y(path);
    }

    public static h_2 route(String path) {
        return h_2.y(path);
    }

    /** The direct children of the view group, in drawing order. */
    public static java.util.List<android.view.View> findChildren(android.view.ViewGroup viewGroup) {
        java.util.ArrayList<android.view.View> children = new java.util.ArrayList<>(viewGroup.getChildCount());
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            children.add(viewGroup.getChildAt(i));
        }
        return children;
    }
}
