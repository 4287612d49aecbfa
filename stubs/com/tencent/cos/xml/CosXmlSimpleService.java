// Stand-in for COS's CosXmlSimpleService: no COS server is reachable here; a put fetches credentials (through the app's provider) and then fails with a client exception on the listener, off the caller's thread.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CosXmlSimpleService {
    private static final int NETWORK_UNAVAILABLE = 10003;
    private static final int INVALID_CREDENTIALS = 10004;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "cos-stand-in");
        t.setDaemon(true);
        return t;
    });

    private final CosXmlServiceConfig config;
    private final BasicLifecycleCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public void putObjectAsync(final PutObjectRequest request, final CosXmlResultListener listener) {
        WORKER.execute(() -> {
            CosXmlClientException failure;
            try {
                if (credentialProvider != null && credentialProvider.getCredentials() == null) {
                    failure = new CosXmlClientException(INVALID_CREDENTIALS, "get credentials failed");
                } else {
                    failure = new CosXmlClientException(NETWORK_UNAVAILABLE, "COS service is not reachable");
                }
            } catch (Exception e) {
                failure = new CosXmlClientException(INVALID_CREDENTIALS, "get credentials failed: " + e.getMessage());
            }
            if (listener != null) {
                listener.onFail(request, failure, null);
            }
        });
    }
}
