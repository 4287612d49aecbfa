// Stand-in for Aliyun HTTPDNS's HttpDnsService: the remote resolver can't be reached, so the cache stays empty and an asynchronous lookup finds nothing (null), as before the first answer.
package com.alibaba.sdk.android.httpdns;

public interface HttpDnsService {
    String getIpByHostAsync(String host);
}
