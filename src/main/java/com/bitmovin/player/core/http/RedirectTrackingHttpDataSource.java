/*
 * HTTP data source that follows redirects in its own loop and remembers where each starting URI
 * finally led. Later opens of the same URI then go straight to the last known target.
 * makeConnection connects without automatic redirects and reads the status. It resolves the
 * Location header and records each hop in redirectMap until a response that is not a redirect
 * arrives. getResponseCode reports the status of the last connection made by that loop.
 */
package com.bitmovin.player.core.http;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;

import com.google.common.base.Predicate;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class RedirectTrackingHttpDataSource extends DefaultHttpDataSource {
    /**
     * Maps a starting Uri to the latest target reached from it. Chains are collapsed, so keys are
     * starting points rather than intermediate hops.
     */
    private final Map redirectMap;
    /**
     * Status of the last connection made in makeConnection; it is 0 until one is made.
     */
    private int lastResponseCode;

    /**
     * Returns null for a URI never recorded as the start of a redirect.
     */
    public Uri resolveRedirect(Uri originalUri) {
        return (Uri) redirectMap.get(originalUri);
    }

    public RedirectTrackingHttpDataSource(boolean allowCrossProtocolRedirects, HttpDataSource.RequestProperties defaultRequestProperties, Predicate contentTypePredicate, boolean keepPostFor302Redirects, boolean allowCrossProtocolRedirectsForHttps) {
        super(null,
                8000,
                8000,
                allowCrossProtocolRedirectsForHttps,
                allowCrossProtocolRedirects,
                defaultRequestProperties,
                contentTypePredicate,
                keepPostFor302Redirects);

        redirectMap = new HashMap();
        lastResponseCode = 0;
    }

    @Override
    public int getResponseCode() {
        return lastResponseCode;
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        DataSpec modifiedDataSpec;
        Uri resolvedUri = resolveRedirect(dataSpec.uri);
        if (resolvedUri != null) {
            modifiedDataSpec = dataSpec.buildUpon().setUri(resolvedUri).build();
        } else {
            modifiedDataSpec = dataSpec;
        }

        return super.open(modifiedDataSpec);
    }

    public HttpURLConnection makeConnectionForUrl(URL url,
                                                  int httpMethod,
                                                  @Nullable byte[] httpBody,
                                                  long position,
                                                  long length,
                                                  boolean allowGzip,
                                                  boolean followRedirects,
                                                  Map<String, String> requestParameters) throws IOException {

        // Exposes the superclass connection builder so makeConnection can call it once per hop.
        return super.makeConnection(url, httpMethod, httpBody, position, length, allowGzip, followRedirects, requestParameters);
    }

    // Follows redirects manually so that every hop is recorded in the redirect map
    @Override
    public HttpURLConnection makeConnection(DataSpec dataSpec) throws IOException {
        URL url = new URL(dataSpec.uri.toString());
        int httpMethod = dataSpec.httpMethod;
        @Nullable byte[] httpBody = dataSpec.httpBody;
        long position = dataSpec.position;
        long length = dataSpec.length;
        boolean allowGzip = dataSpec.isFlagSet(DataSpec.FLAG_ALLOW_GZIP);
        int redirectCount = 0;
        // The body runs at most 21 times, because redirectCount is compared before it is
        // incremented. After 21 redirects the check 21 <= 20 fails and the exception reports 22.
        while (redirectCount++ <= 20) {
            Map<String, String> requestParameters = dataSpec.httpRequestHeaders;
            // Passing false for followRedirects keeps redirects out of the connection itself, so
            // this loop sees every 3xx status.
            HttpURLConnection urlConnection = makeConnectionForUrl(url, httpMethod, httpBody, position, length, allowGzip, false, requestParameters);
            this.lastResponseCode = urlConnection.getResponseCode();
            switch (this.lastResponseCode) {
                case 300:
                case 301:
                case 302:
                case 303:
                    // 300 to 303 leave the switch and follow the Location header below. A POST
                    // continues as a GET, since its body is not sent again.
                    if (httpMethod == DataSpec.HTTP_METHOD_POST) {
                        httpMethod = DataSpec.HTTP_METHOD_GET;
                    }
                    break;
                // 304 to 306 and any other status, including success and errors, end the loop and
                // return this connection.
                case 304:
                case 305:
                case 306:
                default:
                    return urlConnection;
                case 307:
                case 308:
                    // These redirects are only followed when there is no request body
                    if (httpBody != null) {
                        return urlConnection;
                    }
            }

            String location = urlConnection.getHeaderField("Location");
            // Dropping the body means a POST redirected by 300 to 303 continues without one, so
            // later 307 or 308 hops are then followed as well.
            httpBody = null;
            // The redirect connection is closed before moving on, since only the final connection
            // is returned.
            urlConnection.disconnect();
            URL prevUrl = url;
            url = resolveRedirectUrl(prevUrl, location, allowCrossProtocolRedirects);
            // Records the hop; recordRedirect collapses chains so the starting URI points at the
            // newest target.
            recordRedirect(Uri.parse(prevUrl.toString()), Uri.parse(url.toString()));
        }

        throw new NoRouteToHostException("Too many redirects: " + redirectCount);
    }

    private static URL resolveRedirectUrl(URL originalUrl, @Nullable String location, boolean allowProtocolRedirects) throws MalformedURLException, ProtocolException {
        if (location == null) {
            throw new ProtocolException("Null location redirect");
        } else {
            URL url = new URL(originalUrl, location);
            String protocol = url.getProtocol();
            // Only http and https targets are accepted. Any other protocol, or a protocol change
            // when such changes are not allowed, throws ProtocolException.
            if (!"https".equals(protocol) && !"http".equals(protocol)) {
                throw new ProtocolException("Unsupported protocol redirect: " + protocol);
            } else if (!allowProtocolRedirects && !protocol.equals(originalUrl.getProtocol())) {
                throw new ProtocolException("Disallowed cross-protocol redirect (" + originalUrl.getProtocol() + " to " + protocol + ")");
            } else {
                return url;
            }
        }
    }

    /**
     * Example: hops A to B and then B to C leave a single entry, A to C, because the second hop
     * finds A's value equal to B.
     */
    private void recordRedirect(Uri originalUri, Uri redirectUri) {
        // An existing redirect already leads to this URI: point it at the new target instead
        for (Object o : this.redirectMap.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (Util.areEqual(entry.getValue(), originalUri)) {
                entry.setValue(redirectUri);
                return;
            }
        }

        /* No redirect found for URI. Adding a new redirect to the map */
        if (!this.redirectMap.containsKey(originalUri)) {
            // If originalUri is already a key, its earlier target is kept and this hop is not
            // stored.
            this.redirectMap.put(originalUri, redirectUri);
        }
    }
}
