// Stand-in for the analytics host (https://analytics-ingress.vendor.example/analytics) that the analytics collector
// (the stand-in library com.bitmovin.analytics.bitmovin.player.api.IBitmovinPlayerCollector) posts its samples to.
// It keeps every sample it receives, so that a test can read what the player reported, and answers each with 200.
package stubs.analytics;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import stubs.StubServer;

public final class AnalyticsStandIn {
    public static final String HOST = "analytics-ingress.vendor.example";
    private final List<String> samples = new CopyOnWriteArrayList<>();

    private AnalyticsStandIn() {
    }

    /** Serves the analytics host on the given server. */
    public static AnalyticsStandIn register(StubServer server) {
        AnalyticsStandIn analytics = new AnalyticsStandIn();
        server.host(HOST, analytics::handle);
        return analytics;
    }

    /** The samples received so far (JSON bodies), oldest first. */
    public List<String> samples() {
        return samples;
    }

    private void handle(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod()) || !"/analytics".equals(ex.getRequestURI().getPath())) {
            StubServer.send(ex, 404, "application/json", "{\"status\":\"error\",\"message\":\"not found\"}");
            return;
        }
        samples.add(StubServer.body(ex));
        StubServer.send(ex, 200, "application/json", "{\"status\":\"ok\"}");
    }
}
