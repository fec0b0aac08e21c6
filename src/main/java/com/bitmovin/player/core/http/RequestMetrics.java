/*
 * Holds the measurements of one request, filled in by MetricsHttpDataSource as the request opens,
 * reads and closes.
 */
package com.bitmovin.player.core.http;

import com.bitmovin.player.api.network.HttpRequestType;

public class RequestMetrics {
    private HttpRequestType requestType;
    private String uri;
    private String contentType;
    private int responseCode;
    private long startTimeMs;
    private long endTimeMs;
    private long bytesTransferred;
    /**
     * Starts true and is set to false once any stage of the request fails.
     */
    private boolean open;

    public RequestMetrics(HttpRequestType requestType, String uri, long startTimeMs) {
        this.requestType = requestType;
        this.uri = uri;
        this.startTimeMs = startTimeMs;
        this.open = true;
    }

    public HttpRequestType getRequestType() {
        return requestType;
    }

    public long getBytesTransferred() {
        return bytesTransferred;
    }

    public long getDurationMs() {
        // Meaningful only after setEndTimeMs. Example: a start of 1000 and an end of 1250 give
        // 250.
        return endTimeMs - startTimeMs;
    }

    public void addBytesTransferred(int count) {
        // Adds to a long total, so many int-sized reads are summed without int overflow.
        bytesTransferred += count;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setEndTimeMs(long endTimeMs) {
        this.endTimeMs = endTimeMs;
    }

    public String getUri() {
        return uri;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getContentType() {
        return contentType;
    }

    public boolean isOpen() {
        return open;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
