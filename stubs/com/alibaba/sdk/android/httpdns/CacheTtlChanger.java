// Stand-in for Aliyun HTTPDNS's CacheTtlChanger: lets the app change how long an answer is cached.
package com.alibaba.sdk.android.httpdns;

public interface CacheTtlChanger {
    int changeCacheTtl(String host, RequestIpType type, int ttl);
}
