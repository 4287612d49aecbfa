// Stand-in for QCloud's BasicLifecycleCredentialProvider: asks the subclass for new credentials when the held ones are missing or expired.
package com.tencent.qcloud.core.auth;

public abstract class BasicLifecycleCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws Exception;

    public synchronized QCloudLifecycleCredentials getCredentials() throws Exception {
        if (credentials == null || !credentials.isValid()) {
            credentials = fetchNewCredentials();
        }
        return credentials;
    }
}
