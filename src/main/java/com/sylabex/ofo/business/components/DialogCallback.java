/*
 * Callback with one method for cancelling and one for confirming.
 */
package com.sylabex.ofo.business.components;

public interface DialogCallback {
    void onCancel();

    void onConfirm();
}
