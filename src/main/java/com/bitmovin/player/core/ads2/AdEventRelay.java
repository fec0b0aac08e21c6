/*
 * Adapter that takes warnings and closed HTTP request notices and hands each one, together with a
 * single DispatchListener, to a static helper.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.deficiency.WarningCallback;
import com.bitmovin.player.core.deficiency.WarningCategory;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.factory3.HttpDownloadEventsKt;
import com.bitmovin.player.core.http.MetricsHttpDataSource;
import com.bitmovin.player.core.http.RequestMetrics;

public final class AdEventRelay implements WarningCallback, MetricsHttpDataSource.Listener {
    /**
     * Both callbacks pass this same listener, so every relayed warning and download notice goes to
     * it.
     */
    public final DispatchListener listener;

    public AdEventRelay(DispatchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onWarning(WarningCategory warningCategory, String message) {
        HttpFetcherFactory.emitWarning(this.listener, warningCategory, message);
    }

    @Override
    public void onRequestClosed(MetricsHttpDataSource metricsHttpDataSource, RequestMetrics requestMetrics) {
        // The data source and its request metrics are passed on unchanged.
        HttpDownloadEventsKt.emitPlayerDownloaded(this.listener, metricsHttpDataSource, requestMetrics);
    }
}
