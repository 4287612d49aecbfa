/*
 * Outcome callback: onSuccess carries no data, and onFail carries an error code and a message.
 */
package com.sylabex.ofo.business.chat.family;

public interface ActionCallback {
    void onFail(int code, String message);

    void onSuccess();
}
