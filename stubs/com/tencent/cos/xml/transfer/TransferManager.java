// Stand-in for COS's TransferManager: uploads through the service, which fails as no COS server is reachable.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.model.object.PutObjectRequest;

public class TransferManager {
    private final CosXmlSimpleService service;

    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        this.service = service;
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, byte[] data) {
        return new COSXMLUploadTask(service, new PutObjectRequest(bucket, cosPath, data));
    }
}
