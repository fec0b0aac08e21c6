// Stand-in streaming host (http://streaming.example:<port>, a free port of this machine): serves the media files of stubs/data/media (a
// 4-second DASH clip in clip/, made with ffmpeg from a test pattern and a sine tone) with byte ranges,
// answers 404 for anything it does not hold, and counts the requests per path. live/stream.m3u8 is a small
// HLS live stream made from the clip's video: a sliding window of three 2-second segments (the clip's two
// video segments in turn, a discontinuity where the clip starts again) that moves on every 2 seconds.
package stubs.media;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubs.StubServer;

public final class MediaServer implements HttpHandler {
    public static final String HOST = "streaming.example";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final Map<String, AtomicInteger> requests = new ConcurrentHashMap<>();

    private final HttpServer server;
    private final long startNanos = System.nanoTime();
    static final String LIVE_PLAYLIST = "/live/stream.m3u8";
    private static final int LIVE_WINDOW = 3;
    private static final int LIVE_SEGMENT_SECONDS = 2;

    private MediaServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(System.getProperty("stubs.ip", "127.0.0.1")), 0), 0);
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-media");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /**
     * Starts a stand-in on a free port of this machine, over plain HTTP: under Robolectric the JDK's TLS
     * cannot start its tables through the Conscrypt provider, so the HTTPS stand-in is not used for media.
     */
    public static MediaServer start() throws IOException {
        return new MediaServer();
    }

    /** The base URL of the clip's files, e.g. base() + "clip/manifest.mpd". */
    public String base() {
        return "http://" + HOST + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host != null && host.contains(":")) host = host.substring(0, host.indexOf(':'));
        try {
            if (!HOST.equals(host)) StubServer.send(ex, 404, "text/plain", "no stand-in for host " + host);
            else handle(ex);
        } finally {
            ex.close();
        }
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
        byte[] file = path.equals(LIVE_PLAYLIST) ? livePlaylist().getBytes(java.nio.charset.StandardCharsets.UTF_8)
                : path.contains("..") ? null : read(path);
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

    /**
     * The live window now: segment i of the stream is the clip's video segment (i % 2) + 1, so a
     * discontinuity precedes every even segment; the first segment of the window carries its
     * discontinuity in the sequence number instead.
     */
    private String livePlaylist() {
        long produced = (System.nanoTime() - startNanos) / 1_000_000_000L / LIVE_SEGMENT_SECONDS;
        long first = produced;
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:7\n")
                .append("#EXT-X-TARGETDURATION:").append(LIVE_SEGMENT_SECONDS).append('\n')
                .append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n')
                .append("#EXT-X-DISCONTINUITY-SEQUENCE:").append(first / 2).append('\n')
                .append("#EXT-X-MAP:URI=\"../clip/init-0.m4s\"\n");
        for (long i = first; i < first + LIVE_WINDOW; i++) {
            if (i > first && i % 2 == 0) playlist.append("#EXT-X-DISCONTINUITY\n");
            playlist.append("#EXTINF:").append(LIVE_SEGMENT_SECONDS).append(".0,\n")
                    .append("../clip/chunk-0-00").append(i % 2 + 1).append(".m4s\n");
        }
        return playlist.toString();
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
