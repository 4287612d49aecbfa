/*
 * Receives the outcome of an upload: image info on success, an error code with a message, or raw
 * bytes.
 */
package com.sylabex.ofo.util;

import com.sylabex.ofo.business.user.entity.UploadImageInfo;

public interface ImageUploadCallback {

    void onSuccess(UploadImageInfo info);

    void onFail(int errorCode, String message);

    void onBytesReady(byte[] bytes);
}
