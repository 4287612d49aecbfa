// Replacement for RongCloud IM kit's OnActionClickListener: an action picked on a kit screen, optionally after a confirmation.
package io.rong.imkit.usermanage.interfaces;

public interface OnActionClickListener<T> {
    interface OnConfirmClickListener {
        void onActionClick();
    }

    void onActionClick(T t);

    /** By default the action runs, then the confirmation is reported. */
    default void onActionClickWithConfirm(T t, OnConfirmClickListener listener) {
        onActionClick(t);
        if (listener != null) listener.onActionClick();
    }
}
