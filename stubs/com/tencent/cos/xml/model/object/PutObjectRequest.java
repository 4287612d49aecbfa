// Stand-in for COS's PutObjectRequest: bytes to store under a key in a bucket.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public class PutObjectRequest extends CosXmlRequest {
    final byte[] data;

    public PutObjectRequest(String bucket, String cosPath, byte[] data) {
        super(bucket, cosPath);
        this.data = data;
    }
}
