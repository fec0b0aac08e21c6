// Stand-in server: one HTTPS server on this machine that answers for every fixed host of the app's code
// (stubs/hosts points those names at 127.0.0.1). Each host gets a handler; the Host header picks it.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    public static final String PASSWORD = "changeit";
    private static StubServer running;

    // Robolectric loads this class once per sandbox: the one server of the process and its host table are kept
    // in the system properties, so that every sandbox registers its handlers with the same server.
    private static final String SHARED = "stubs.server.hosts";
    private final Map<String, HttpHandler> hosts;

    @SuppressWarnings("unchecked")
    private StubServer(int port, File keystore) throws Exception {
        synchronized (System.getProperties()) {
            if (!System.getProperties().containsKey(SHARED)) {
                Map<String, HttpHandler> table = new ConcurrentHashMap<>();
                HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(System.getProperty("stubs.ip", "127.0.0.1")), port), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
                server.createContext("/", ex -> dispatch(table, ex));
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                System.getProperties().put(SHARED, table);
            }
            hosts = (Map<String, HttpHandler>) System.getProperties().get(SHARED);
        }
    }

    /** Starts the server once per process, on stubs.ip and port stubs.port (443), with the key store that javax.net.ssl.trustStore names. */
    public static synchronized StubServer start() throws Exception {
        if (running == null) {
            File keystore = new File(System.getProperty("javax.net.ssl.trustStore", "target/stubs.p12"));
            Keystore.ensure(keystore);
            running = new StubServer(Integer.getInteger("stubs.port", 443), keystore);
            stubs.cds.CdsStandIn.register(running);
            stubs.weather.WeatherStandIn.register(running);
            stubs.store.WebStoreStandIn.register(running);
        }
        return running;
    }

    /** Serves requests for host (without port) with handler; a later call replaces it. */
    public StubServer host(String host, HttpHandler handler) {
        hosts.put(host, handler);
        return this;
    }

    private static void dispatch(Map<String, HttpHandler> hosts, HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host != null && host.contains(":")) host = host.substring(0, host.indexOf(':'));
        HttpHandler handler = host == null ? null : hosts.get(host);
        try {
            if (handler == null) send(ex, 404, "text/plain", "no stand-in for host " + host);
            else handler.handle(ex);
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    public static void send(HttpExchange ex, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    public static String body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A data file of stubs/data, as text. */
    public static String data(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubs/data/" + name)) {
            if (in == null) throw new IOException("no stub data " + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static SSLContext sslContext(File keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
