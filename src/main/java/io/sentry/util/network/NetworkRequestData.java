/*
 * Gathers the method, status, body sizes and request and response details of one network call.
 * Every field except the method can be set after construction and may be null.
 */
package io.sentry.util.network;

public final class NetworkRequestData {
    public Integer statusCode;
    public Long requestBodySize;
    public Long responseBodySize;
    public ReplayNetworkRequestOrResponse request;
    public ReplayNetworkRequestOrResponse response;
    public final String method;

    public NetworkRequestData(String method) {
        this.method = method;
    }

    /**
     * Unset fields print as null, for example statusCode=null.
     */
    public final String toString() {
        return "NetworkRequestData{method='" + this.method + "', statusCode=" + this.statusCode + ", requestBodySize=" + this.requestBodySize + ", responseBodySize=" + this.responseBodySize + ", request=" + this.request + ", response=" + this.response + '}';
    }
}
