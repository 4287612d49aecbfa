// Alias: DRouter.build under the name the code calls.
package m8;

import com.didi.drouter.router.h_2;

public final class d_2 {
    private d_2() {
    }

    public static h_2 e(String path) {
        return h_2.y(path);
    }
}
