// Stand-in streaming host (https://streaming.example): serves the media files of stubs/data/media (a
// 4-second DASH clip in clip/, made with ffmpeg from a test pattern and a sine tone) with byte ranges,
// answers 404 for anything it does not hold, and counts the requests per path.
package stubs.media;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Provider;
import java.security.Security;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.SSLContext;
import stubs.StubServer;

public final class MediaServer implements HttpHandler {
    public static final String HOST = "streaming.example";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final Map<String, AtomicInteger> requests = new ConcurrentHashMap<>();

    /**
     * Starts the stand-in server (once per process) and registers this host on it. Under Robolectric the
     * Conscrypt provider comes first, and the JDK's TLS tables fail to initialise through it (it has no
     * binary-field curves); they are initialised once here with the JDK's own providers.
     */
    public static MediaServer start() throws Exception {
        Provider[] providers = Security.getProviders();
        if (providers.length > 0 && providers[0].getName().equals("Conscrypt")) {
            Security.removeProvider("Conscrypt");
            try {
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(null, null, null);
                tls.createSSLEngine();
            } finally {
                Security.insertProviderAt(providers[0], 1);
            }
        }
        MediaServer media = new MediaServer();
        StubServer.start().host(HOST, media);
        return media;
    }

    /** How many requests asked for path (as in the URL, e.g. "/clip/manifest.mpd"). */
    public int requestCount(String path) {
        AtomicInteger count = requests.get(path);
        return count == null ? 0 : count.get();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requests.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
        byte[] file = path.contains("..") ? null : read(path);
        if (file == null) {
            StubServer.send(ex, 404, "text/plain", "not found: " + path);
            return;
        }
        int start = 0;
        int end = file.length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null) {
            Matcher m = RANGE.matcher(range.trim());
            if (!m.matches() || Long.parseLong(m.group(1)) >= file.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
                StubServer.send(ex, 416, "text/plain", "");
                return;
            }
            start = Integer.parseInt(m.group(1));
            if (!m.group(2).isEmpty()) end = (int) Math.min(end, Long.parseLong(m.group(2)));
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + file.length);
        }
        int length = end - start + 1;
        ex.getResponseHeaders().set("Content-Type", contentType(path));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(file, start, length);
            }
        }
    }

    private static byte[] read(String path) throws IOException {
        try (InputStream in = MediaServer.class.getResourceAsStream("/stubs/data/media" + path)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".mpd")) return "application/dash+xml";
        if (path.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (path.endsWith(".m4s") || path.endsWith(".mp4")) return "video/mp4";
        if (path.endsWith(".vtt")) return "text/vtt";
        return "application/octet-stream";
    }
}
