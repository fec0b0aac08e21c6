/*
 * Wraps an HTTP data source and records one RequestMetrics per request. Start time and URI are
 * taken at open, content type and response code once open succeeds, bytes on each read, and end
 * time at close. Request headers, response data and transfer listeners pass straight to the
 * upstream source. read and close use the metrics object created by open, so open comes first.
 */
package com.bitmovin.player.core.http;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.TransferListener;

import com.bitmovin.player.api.network.HttpRequestType;

import java.util.List;
import java.util.Map;

public class MetricsHttpDataSource implements HttpDataSource {
    private final HttpDataSource upstream;

    private final HttpRequestType requestType;

    /**
     * A new object is created on each open, so the instance passed to the listener is not reused
     * by later requests.
     */
    private RequestMetrics metrics;
    /**
     * May be null, in which case close reports to nobody.
     */
    private Listener listener;

    public interface Listener {
        void onRequestClosed(MetricsHttpDataSource dataSource, RequestMetrics requestMetrics);
    }

    public MetricsHttpDataSource(HttpRequestType requestType, HttpDataSource upstream, Listener listener) {
        this.requestType = requestType;
        this.upstream = upstream;
        this.listener = listener;
    }

    @Override
    public void setRequestProperty(String name, String value) {
        upstream.setRequestProperty(name, value);
    }

    @Override
    public void clearRequestProperty(String name) {
        upstream.clearRequestProperty(name);
    }

    @Override
    public void clearAllRequestProperties() {
        upstream.clearAllRequestProperties();
    }

    @Override
    public int getResponseCode() {
        return upstream.getResponseCode();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        // The start time is taken before upstream.open, so the duration includes connection setup.
        metrics = new RequestMetrics(requestType, dataSpec.uri.toString(), System.currentTimeMillis());

        try {
            long open = upstream.open(dataSpec);
            metrics.setContentType(getResponseContentType());

            // Negative response codes are recorded as 0
            int responseCode = Math.max(0, upstream.getResponseCode());
            metrics.setResponseCode(responseCode);

            return open;
        } catch (HttpDataSource.InvalidResponseCodeException e) {
            // A failing status such as 404 is still recorded from the exception, and the request
            // is marked as failed.
            metrics.setOpen(false);
            metrics.setResponseCode(e.responseCode);
            throw e;
        } catch (Exception e) {
            // Any other failure marks the request as failed without a response code, then rethrows
            // it unchanged.
            metrics.setOpen(false);
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
        try {
            int readLength = upstream.read(buffer, offset, length);
            // End of input comes back as a negative count (-1), which adds 0 bytes.
            metrics.addBytesTransferred(Math.max(readLength, 0));
            return readLength;
        } catch (Exception e) {
            metrics.setOpen(false);
            throw e;
        }
    }

    @Nullable
    private String getResponseContentType() {
        // Returns the first value of the first header named Content-Type, in any letter case. It
        // returns null when there is no such header or its value list is empty.
        for (Map.Entry<String, List<String>> header : upstream.getResponseHeaders().entrySet()) {
            if ("Content-Type".equalsIgnoreCase(header.getKey()) && !header.getValue().isEmpty()) {
                return header.getValue().get(0);
            }
        }
        return null;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public void close() throws HttpDataSourceException {
        try {
            upstream.close();
        } catch (Exception e) {
            metrics.setOpen(false);
            throw e;
        } finally {
            // The end time and the listener callback run in finally, so a failed close is still
            // reported, with open set to false.
            metrics.setEndTimeMs(System.currentTimeMillis());
            if (listener != null) {
                listener.onRequestClosed(this, metrics);
            }
        }
    }
}
