/*
 * Receives the result of a COS upload task and hands it to the shared upload steps. Each instance
 * carries the object key, upload method, start time and the caller's callback. On success all of
 * these go to ImageUploadSteps.uploaded; on failure an error message goes to
 * ImageUploadSteps.failed. The instance passes itself along in both cases.
 */
package com.sylabex.ofo.util;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import com.sylabex.ofo.network.RequestHelper;

public final class CosUploadCallback implements CosXmlResultListener {
    public final String key;
    public final ImageUploader.Builder.UploadMethod method;
    public final long startTime;
    public final ImageUploadCallback callback;

    public CosUploadCallback(String key, ImageUploader.Builder.UploadMethod method, long startTime, ImageUploadCallback callback) {
        this.key = key;
        this.method = method;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
        ImageUploadSteps.uploaded(this.key, this.method, this.startTime, this.callback, this);
    }

    @Override
    public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
        // The client exception is checked first. If both exceptions are null, nothing is reported
        // and the caller's callback is never called.
        if (exception != null) {
            ImageUploadSteps.failed(callback, "upload error by COS, clientException: " + exception.getMessage(), this);
        } else if (serviceException != null) {
            ImageUploadSteps.failed(callback, "upload error by COS, serviceException: " + serviceException.getMessage(), this);
        }
    }

    /** Reports an upload that took costTime ms (ImageUploader.reportUploadAnalytics). */
    public static void report(String key, ImageUploader.Builder.UploadMethod method, long costTime) {
        ImageUploader.reportUploadAnalytics(key, method.name(), costTime);
    }
}
