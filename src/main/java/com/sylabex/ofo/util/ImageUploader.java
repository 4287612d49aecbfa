/*
 * Chooses and performs image uploads to Alibaba OSS or Tencent COS and reports upload analytics.
 * start passes the whole flow to ImageUploadSteps. uploadToCos and OssUploadCallback.put send
 * bytes to the bucket chosen by EnvironmentUtils.isPreRelease(), and their results return to
 * ImageUploadSteps through CosUploadCallback or OssUploadCallback. The OSS client and the COS
 * service are static fields, created on first use and reused for every later upload.
 * getUploadMethod maps a remote config string to an UploadMethod, and reportUploadAnalytics
 * records one tracking event per upload.
 */
package com.sylabex.ofo.util;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.sylabex.config.AppConfigManager;
import com.sylabex.config.ConfigValues;
import com.sylabex.ofo.business.analyse.GAEvent;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import analytics.Analytics;
import app.context.AppHelper;

public final class ImageUploader {

    /**
     * Pre-release builds use the prd bucket and host names; all other builds use the test ones.
     */
    public static final String ossBucket = EnvironmentUtils.isPreRelease() ? "oss-hk-prd-media-1" : "oss-hk-test-media-1";
    public static final String cosBucket = EnvironmentUtils.isPreRelease() ? "cos-hk-prd-media-1-YOUR_APP_ID" : "cos-hk-test-media-YOUR_APP_ID";
    public static final String cosRegion = "ap-hongkong";
    public static final String cosHost = EnvironmentUtils.isPreRelease() ? "cos.media.example" : "cos.test.media.example";

    /**
     * OssUploadCallback.put and uploadToCos create these on first use and then share them. The COS
     * config flags are read only when the service is created, so later config changes do not reach
     * an existing service.
     */
    public static OSSClient ossClient;
    public static CosXmlSimpleService cosService;

    static {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(10);
        conf.setMaxErrorRetry(2);
    }

    public static void start(@NonNull Uri uri, @NonNull ImageUploader.Builder.CompressMethod compressMethod, @NonNull ImageUploader.Builder.UploadMethod uploadMethod, @NonNull ImageUploadCallback callback) {
        ImageUploadSteps.start(uri, compressMethod, uploadMethod, callback);
    }

    /**
     * Creates a new TransferManager for each upload over the shared service and uploads data under
     * key. The result arrives on a CosUploadCallback, which carries startTime along with it.
     */
    public static void uploadToCos(String key, byte[] data, ImageUploader.Builder.UploadMethod method,
                                   ImageUploadCallback callback, long startTime) {
        TransferConfig config = new TransferConfig.Builder().build();

        if (null == cosService) {
            cosService = createCosService();
        }
        TransferManager transferManager = new TransferManager(cosService, config);
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(cosBucket, key, data);
        cosxmlUploadTask.setCosXmlResultListener(new CosUploadCallback(key, method, startTime, callback));
    }

    /**
     * Builds an HTTPS service for the region. The first config flag turns on the accelerate
     * endpoint; the second sends requests to cosHost with a Host header that is left out of
     * request signing. Credentials come from a CosCredentialProvider.
     */
    public static CosXmlSimpleService createCosService() {
        CosXmlServiceConfig.Builder https = new CosXmlServiceConfig.Builder()
                .setRegion(cosRegion).isHttps(true);
        if (AppConfigManager.getAppConfig().getUserCosAccelerate()) {
            https
                    // 设置是否使用 COS 加速接口
                    .setAccelerate(true);
        }

        if (AppConfigManager.getAppConfig().getUseCosAccelerateV2()) {
            https.setHostFormat(cosHost);
            https.addHeader("Host", cosHost);
            https.addNoSignHeaders("Host");
        }

        //创建 CosXmlSimpleService 对象，实现对象存储服务各项操作.
        CosXmlServiceConfig config = https.builder();

        Application application = AppHelper.getApplication();

        CosCredentialProvider cosCredentialProvider = new CosCredentialProvider();
        return new CosXmlSimpleService(application, config, cosCredentialProvider);
    }

    public static ImageUploader.Builder.UploadMethod getUploadMethod() {
        // A missing config value falls back to "server". The switch maps "cos" to COS,
        // "server_cos" to OFO_COS and "oss" to OSS; any other value gives OFO.
        String uploadMethodStr = ConfigValues.getString("upload_img_method_v3", "server");
        ImageUploader.Builder.UploadMethod uploadMethod;
        switch (uploadMethodStr) {
            case "cos":
                uploadMethod = ImageUploader.Builder.UploadMethod.COS;
                break;
            case "server_cos":
                uploadMethod = ImageUploader.Builder.UploadMethod.OFO_COS;
                break;
            case "oss":
                uploadMethod = ImageUploader.Builder.UploadMethod.OSS;
                break;
            case "server":
            default:
                uploadMethod = ImageUploader.Builder.UploadMethod.OFO;
                break;

        }
        return uploadMethod;
    }

    /**
     * Sends one picture event with pointValue as the event value, the current network type, point
     * as upload_method, costTime as upload_duration, and both COS acceleration flags.
     */
    public static void reportUploadAnalytics(String pointValue, String point,
                                             long costTime) {
        GAEvent event = Analytics.event("picture", "action", "load", "picture", pointValue);
        event.putString("type", com.blankj.utilcode.util.NetworkUtils.getNetworkType().name());
        event.putString("upload_method", point);
        event.putLong(costTime, "upload_duration");
        event.putBoolean("useCosAccelerate", AppConfigManager.getAppConfig().getUserCosAccelerate());
        event.putBoolean("useCosAccelerateV2", AppConfigManager.getAppConfig().getUseCosAccelerateV2());
        event.track();
    }

    /** Groups the two choices of an upload: where it goes and how the image is compressed first. */
    public static class Builder {
        /**
         * Package-private, so outside code uses only the nested enums and never creates a Builder.
         */
        Builder() {
        }

        public enum UploadMethod {
            OSS,
            OFO,
            COS,
            OFO_COS
        }

        public enum CompressMethod {
            LUBAN
        }
    }

    /** The upload target the config selects (getUploadMethod). */
    public static Builder.UploadMethod defaultUploadMethod() {
        return getUploadMethod();
    }
}
