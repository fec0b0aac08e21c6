/*
 * Keeps at most one open source at a time: open picks a source from the URI and stores it, and
 * close clears it so the next open is allowed. Transfer listeners are kept in a list so that each
 * newly built local source receives all of them before it opens. Upstream instead receives each
 * listener as addTransferListener is called. getUri and getResponseHeaders read the open source
 * and fall back when nothing is open.
 */
package com.bitmovin.player.core.http;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Opens local files, assets and content URIs with the matching data source and
 * hands every other URI to the upstream data source.
 */
/* package */ class FallbackDataSource implements DataSource {

    private final DataSource upstream;
    /**
     * Holds every listener seen so far, including the constructor's. Each new local source
     * receives the whole list again.
     */
    private List listeners;
    private Context context;
    /**
     * Holds the source chosen by the last open call. It is null when nothing is open, and open,
     * getUri and getResponseHeaders check for that.
     */
    private DataSource current;

    public FallbackDataSource(Context context, TransferListener listener, DataSource upstream) {
        this.upstream = Assertions.checkNotNull(upstream);
        this.context = context;
        this.listeners = new ArrayList();
        // The constructor listener is only stored here and is not added to upstream, so it reaches
        // local sources only.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        listeners.add(transferListener);
        upstream.addTransferListener(transferListener);
        // A local source that is already open gets the listener now. Later local sources get it
        // from propagateListeners.
        if (current != upstream && current != null) {
            current.addTransferListener(transferListener);
        }

    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        DataSource current;

        // Calling open a second time without a close in between fails with IllegalStateException.
        Assertions.checkState(this.current == null);
        String scheme = dataSpec.uri.getScheme();

        current = upstream;

        // A scheme-relative URI such as //host/clip.mp4 has no scheme, which Util.isLocalFileUri
        // counts as local. This check keeps such a URI on upstream instead of a FileDataSource.
        if (dataSpec.uri.toString().startsWith("//"))
            current  = upstream;
        else if (Util.isLocalFileUri(dataSpec.uri)) {
            current = dataSpec.uri.getPath().startsWith("/android_asset/") ? new AssetDataSource(context) : new FileDataSource();
        } else if ("asset".equals(scheme)){
            current = new AssetDataSource(context);
        } else if ("content".equals(scheme)) {
            current = new ContentDataSource(context);
        }

        this.current = current;
        // Listeners are attached before the open call so the new local source reports this
        // transfer.
        this.propagateListeners();
        return this.current.open(dataSpec);

    }

    // A newly created local data source gets all listeners collected so far
    private void propagateListeners() {
        // Upstream is skipped because addTransferListener has already added each listener to it
        // directly.
        if (current != upstream) {
            for (Object listener : listeners) {
                current.addTransferListener((TransferListener) listener);
            }
        }
    }

    @Override
    public Uri getUri() {
        return current == null ? null : current.getUri();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return this.current.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        if(current != null) {
            try {
                this.current.close();
            } finally {
                // The field is cleared in finally so that a close which throws still allows the
                // next open.
                current = null;
            }
        }
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        // With nothing open this falls back to the interface default, an empty map.
        return current == null ? DataSource.super.getResponseHeaders() : current.getResponseHeaders();
    }
}
