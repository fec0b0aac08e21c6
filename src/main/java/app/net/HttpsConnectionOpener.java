/*
 * Opens https-only connections wrapped by Firebase Performance monitoring, with fixed connect and
 * read timeouts and no automatic redirects.
 */
package app.net;

import app.collections.CallDispatcher;

import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

public final class HttpsConnectionOpener implements PlaybackStateChange {
    public static final HttpsConnectionOpener INSTANCE = new HttpsConnectionOpener();
    public static final int CONNECT_TIMEOUT_MS;
    public static final int READ_TIMEOUT_MS;

    static {
        TimeUnit unit = TimeUnit.SECONDS;
        // 15 s becomes 15000 ms for connecting, and 10 s becomes 10000 ms for reading.
        CONNECT_TIMEOUT_MS = (int) unit.toMillis(15L);
        READ_TIMEOUT_MS = (int) unit.toMillis(10L);
    }

    public final HttpURLConnection openConnection2(Uri uri) throws IOException {
        CallDispatcher.ensureNotNull(uri, "url must not be null");
        // A null uri and any scheme other than https are checked before a connection object is
        // made.
        CallDispatcher.ensureTrue("https".equals(uri.getScheme()), "only https connections are permitted");
        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(uri.toString()).openConnection());
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        // A redirect comes back as a 3xx response for the caller to handle.
        connection.setInstanceFollowRedirects(false);
        return connection;
    }
}
