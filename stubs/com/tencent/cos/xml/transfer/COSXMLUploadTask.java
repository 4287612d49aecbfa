// Stand-in for COS's COSXMLUploadTask: an upload that is sent once its listener is set, so the result can't be missed.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.object.PutObjectRequest;

public class COSXMLUploadTask {
    private final CosXmlSimpleService service;
    private final PutObjectRequest request;

    COSXMLUploadTask(CosXmlSimpleService service, PutObjectRequest request) {
        this.service = service;
        this.request = request;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        service.putObjectAsync(request, listener);
    }
}
