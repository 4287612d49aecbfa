// RongCloud IM kit stand-in: the default onActionClickWithConfirm of its OnActionClickListener, under the
// name the kit's listeners call it by: the action runs, then the confirmation is reported.
package listenerdefaults;

import io.rong.imkit.usermanage.interfaces.OnActionClickListener;

public final class ActionClickConfirmDispatcher {
    private ActionClickConfirmDispatcher() {
    }

    @SuppressWarnings("unchecked")
    public static void onActionClickWithConfirm(OnActionClickListener listener, Object data,
            OnActionClickListener.OnConfirmClickListener confirmListener) {
        listener.onActionClick(data);
        if (confirmListener != null) {
            confirmListener.onActionClick();
        }
    }
}
