// Stand-in for COS's CosXmlRequest: the bucket and object key of a request.
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {
    protected final String bucket;
    protected final String cosPath;

    protected CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
