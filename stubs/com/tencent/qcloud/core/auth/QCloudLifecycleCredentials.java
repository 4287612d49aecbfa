// Stand-in for QCloud's QCloudLifecycleCredentials: temporary credentials with a validity window.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    boolean isValid();
}
