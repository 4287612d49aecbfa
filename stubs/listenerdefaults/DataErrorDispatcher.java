// RongCloud IM kit stand-in: the default onDataError of its OnDataChangeListener, under the name the kit's
// listeners call it by. A failed change is logged.
package listenerdefaults;

import android.util.Log;

import io.rong.imkit.usermanage.interfaces.OnDataChangeListener;
import io.rong.imlib.IRongCoreEnum;

public final class DataErrorDispatcher {
    private DataErrorDispatcher() {
    }

    public static void onDataErrorMessage(OnDataChangeListener<?> listener, IRongCoreEnum.CoreErrorCode code, String errorMsg) {
        Log.w("RongKit", listener.getClass().getSimpleName() + ": " + code + " " + errorMsg);
    }
}
