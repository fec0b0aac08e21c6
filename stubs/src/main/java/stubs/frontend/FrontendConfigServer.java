// Stand-in for the front-end configuration service of https://media-api.cdn.example and
// https://backend.example: GET /api-fe/frontend/{platform}/all answers the configuration document
// published for that platform (menu, home sections, messages, splash, forced update, lite mode).
// Documents start from stubs/data/frontend/{platform}-all.json; publish() replaces one, as a new
// deployment of the configuration would. Files under /img/ are served from stubs/data/frontend/img.
package stubs.frontend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubs.StubServer;

public final class FrontendConfigServer implements HttpHandler {
    public static final String[] HOSTS = {"media-api.cdn.example", "backend.example"};
    private static final Pattern ALL = Pattern.compile("/api-fe/frontend/([a-z]+)/all/?");
    private static final FrontendConfigServer INSTANCE = new FrontendConfigServer();

    private final Map<String, String> published = new ConcurrentHashMap<>();
    private final AtomicInteger requests = new AtomicInteger();

    /** Starts the stand-in server (once) and answers for the front-end hosts. */
    public static FrontendConfigServer start() throws Exception {
        StubServer server = StubServer.start();
        for (String host : HOSTS) server.host(host, INSTANCE);
        return INSTANCE;
    }

    /** Publishes json as the configuration of platform, in place of its data file. */
    public FrontendConfigServer publish(String platform, String json) {
        published.put(platform, json);
        return this;
    }

    /** Goes back to the data files for every platform. */
    public FrontendConfigServer reset() {
        published.clear();
        return this;
    }

    /** The configuration document of platform: the published one, else its data file, else null. */
    public String document(String platform) throws IOException {
        String json = published.get(platform);
        if (json != null) return json;
        try {
            return StubServer.data("frontend/" + platform + "-all.json");
        } catch (IOException missing) {
            return null;
        }
    }

    /** How many configuration documents were asked for. */
    public int requests() {
        return requests.get();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!"GET".equals(ex.getRequestMethod())) {
            StubServer.send(ex, 405, "text/plain", "method not allowed");
            return;
        }
        Matcher m = ALL.matcher(path);
        if (m.matches()) {
            requests.incrementAndGet();
            String json = document(m.group(1));
            if (json == null) StubServer.send(ex, 404, "application/json", "{\"error\":\"no configuration for " + m.group(1) + "\"}");
            else StubServer.send(ex, 200, "application/json; charset=utf-8", json);
            return;
        }
        if (path.startsWith("/img/") && !path.contains("..")) {
            try (InputStream in = FrontendConfigServer.class.getResourceAsStream("/stubs/data/frontend" + path)) {
                if (in != null) {
                    byte[] bytes = in.readAllBytes();
                    ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/octet-stream");
                    ex.sendResponseHeaders(200, bytes.length);
                    ex.getResponseBody().write(bytes);
                    return;
                }
            }
        }
        StubServer.send(ex, 404, "text/plain", "not found: " + path);
    }
}
