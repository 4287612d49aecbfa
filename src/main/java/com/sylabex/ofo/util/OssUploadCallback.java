/*
 * Receives the result of an asynchronous OSS put and hands it to the shared upload steps, in the
 * same way as CosUploadCallback. put creates the static OSS client on first use, then sends the
 * bytes to ImageUploader.ossBucket with a new instance of this class as the completion callback.
 * That instance passes key, method, start time and the caller's callback to
 * ImageUploadSteps.uploaded on success, or an error message to ImageUploadSteps.failed on error.
 */
package com.sylabex.ofo.util;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import com.sylabex.ofo.network.RequestHelper;

public final class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    public final String key;
    public final ImageUploader.Builder.UploadMethod method;
    public final long startTime;
    public final ImageUploadCallback callback;

    public OssUploadCallback(String key, ImageUploader.Builder.UploadMethod method, long startTime, ImageUploadCallback callback) {
        this.key = key;
        this.method = method;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        ImageUploadSteps.uploaded(key, method, startTime, callback, this);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
       // The client exception is checked before the service exception; if neither is set, the
       // caller's callback is never called.
       if (clientExcepion != null) {
            ImageUploadSteps.failed(callback, "upload error by OSS, clientException: " + clientExcepion.getMessage(), this);
        } else if (serviceException != null) {
            ImageUploadSteps.failed(callback, "upload error by OSS, serviceException: " + serviceException.getMessage(), this);
        }
    }

    /**
     * Puts data under key into the OSS bucket; the result reaches callback through an
     * OssUploadCallback. The OSS client is built on the first OSS upload and then reused.
     */
    public static void put(String key, byte[] data, ImageUploader.Builder.UploadMethod method, long startTime,
                           ImageUploadCallback callback) throws Exception {
        if (ImageUploader.ossClient == null) {
            ImageUploader.ossClient = new com.alibaba.sdk.android.oss.OSSClient(
                    app.context.AppHelper.getApplication(),
                    "https://oss-cn-hongkong.aliyuncs.com",
                    new OssCredentialProvider());
        }
        ImageUploader.ossClient.asyncPutObject(new PutObjectRequest(ImageUploader.ossBucket, key, data),
                new OssUploadCallback(key, method, startTime, callback));
    }
}
