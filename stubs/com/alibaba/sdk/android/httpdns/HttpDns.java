// Stand-in for Aliyun HTTPDNS's HttpDns: one service per account id, with nothing resolved remotely.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class HttpDns {
    private static final Map<String, HttpDnsService> SERVICES = new HashMap<>();

    private HttpDns() {
    }

    public static synchronized HttpDnsService getService(Context context, String accountId) {
        return SERVICES.computeIfAbsent(accountId, id -> host -> null);
    }
}
