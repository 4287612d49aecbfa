// Alias: DRouter.build, core-ktx ViewGroup.children under the names the code calls.
package util;

import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.ViewGroupKt;
import com.didi.drouter.router.h_2;
import kotlin.sequences.Sequence;

public final class Router2 {
    private Router2() {
    }

    public static h_2 build(String path) {
        return h_2.y(path);
    }

    public static Sequence<View> children(ViewGroup viewGroup) {
        return ViewGroupKt.getChildren(viewGroup);
    }

    public static h_2 route(String path) {
        return h_2.y(path);
    }

    /** Until when (epoch ms) the party's follow prompt stays hidden; 0 when it isn't held back. */
    public static long followFreezeUntil;
}
