// Stand-in ad server (http://ads.example, port stubs.ads.port, 80 unless set): an ad server is not rebuilt. It serves
// the VAST and VMAP documents of stubs/data/ads over plain HTTP (the player's ad fetcher opens them through
// HttpURLConnection, whose TLS cannot start under Robolectric), with ${media} in them replaced by the base URL of
// the stand-in streaming host, so that the ads name a clip that host holds. It answers 404 for anything it does
// not hold and counts the requests per path.
package stubs.ads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import stubs.StubServer;

public final class AdServer {
    public static final String HOST = "ads.example";
    // Robolectric loads this class once per sandbox: the one server of the process and its state are kept in the
    // system properties, under these names.
    private static final String SERVER = "stubs.ads.server";
    private static final String MEDIA = "stubs.ads.media";
    private static final String REQUESTS = "stubs.ads.requests";

    private AdServer() {
    }

    /** Starts the stand-in once per process; the documents name the ad clip under mediaBase (e.g. "http://streaming.example:1234/"). */
    @SuppressWarnings("unchecked")
    public static synchronized void start(String mediaBase) throws IOException {
        System.getProperties().put(MEDIA, mediaBase);
        if (System.getProperties().get(SERVER) != null) return;
        Map<String, AtomicInteger> requests = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(System.getProperty("stubs.ip", "127.0.0.1")),
                Integer.getInteger("stubs.ads.port", 80)), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex, requests);
            } finally {
                ex.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-ads");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.getProperties().put(REQUESTS, requests);
        System.getProperties().put(SERVER, server);
    }

    /** The URL of a document, e.g. url("vmap.xml"). */
    public static String url(String name) {
        int port = Integer.getInteger("stubs.ads.port", 80);
        return "http://" + HOST + (port == 80 ? "" : ":" + port) + "/" + name;
    }

    /** How many requests asked for path (as in the URL, e.g. "/vast.xml"). */
    @SuppressWarnings("unchecked")
    public static int requestCount(String path) {
        Map<String, AtomicInteger> requests = (Map<String, AtomicInteger>) System.getProperties().get(REQUESTS);
        AtomicInteger count = requests == null ? null : requests.get(path);
        return count == null ? 0 : count.get();
    }

    private static void handle(HttpExchange ex, Map<String, AtomicInteger> requests) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host != null && host.contains(":")) host = host.substring(0, host.indexOf(':'));
        String path = ex.getRequestURI().getPath();
        if (!HOST.equals(host)) {
            StubServer.send(ex, 404, "text/plain", "no stand-in for host " + host);
            return;
        }
        requests.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
        String document = path.contains("..") ? null : read(path);
        if (document == null) {
            StubServer.send(ex, 404, "text/plain", "not found: " + path);
            return;
        }
        String media = String.valueOf(System.getProperties().get(MEDIA));
        StubServer.send(ex, 200, "application/xml", document.replace("${media}", media).replace("${ads}", url("")));
    }

    private static String read(String path) throws IOException {
        try (InputStream in = AdServer.class.getResourceAsStream("/stubs/data/ads" + path)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
