// Stand-in for Aliyun HTTPDNS's RequestIpType: which address family a lookup asks for.
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType {
    v4, v6, both, auto
}
