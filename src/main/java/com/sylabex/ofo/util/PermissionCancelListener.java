/*
 * Callback with one int result. LocalMusicAuthorityCheck passes on the permission dialog's codes,
 * or 1 on cancel.
 */
package com.sylabex.ofo.util;

public interface PermissionCancelListener {

    void onResult(int result);
}
