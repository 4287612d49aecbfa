// Stand-in for COS's CosXmlServiceException: a failure answered by the COS service.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
