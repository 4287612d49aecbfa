// RongCloud IM kit stand-in: the default error methods of its OnDataChangeEnhancedListener, under the names
// the kit's listeners call them by. A failed change is logged, with the items that failed.
package listenerdefaults;

import android.util.Log;

import io.rong.imkit.usermanage.interfaces.OnDataChangeEnhancedListener;
import io.rong.imlib.IRongCoreEnum;

import java.util.List;

public final class EnhancedDataErrorDispatcher {
    private EnhancedDataErrorDispatcher() {
    }

    public static void onDataErrorMessage(OnDataChangeEnhancedListener<?> listener, IRongCoreEnum.CoreErrorCode code, String errorMsg) {
        Log.w("RongKit", listener.getClass().getSimpleName() + ": " + code + " " + errorMsg);
    }

    public static void onDataErrorList(OnDataChangeEnhancedListener<?> listener, IRongCoreEnum.CoreErrorCode code, List errorList) {
        Log.w("RongKit", listener.getClass().getSimpleName() + ": " + code + " failed for " + errorList);
    }
}
