// Stand-in for InMobi's InMobiAdRequestStatus: why an ad request ended.
package com.inmobi.ads;

/**
 * getMessage gives fixed text for NO_FILL and the code's name otherwise.
 */
public class InMobiAdRequestStatus {
    public enum StatusCode { NO_ERROR, NO_FILL, NETWORK_UNREACHABLE }

    private final StatusCode statusCode;

    public InMobiAdRequestStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return statusCode == StatusCode.NO_FILL ? "Ad request successful but no ad served." : statusCode.name();
    }
}
