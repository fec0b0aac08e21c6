// Stand-in CDS: checks the HMAC-SHA256 request signature that the CDS client puts in the Authorization header.
package stubs.cds;

import com.sun.net.httpserver.HttpExchange;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class CdsSigning {
    private CdsSigning() {}

    /**
     * The signed text is the path (empty segments dropped), then the values of the x- headers in
     * header-name order, then the values of the signed parameters in name order, all joined with no
     * separator, with "%40" read as "@". The signature is the lower-case hex HMAC-SHA256 of it.
     */
    static String sign(String secret, String path, Map<String, String> headers, Map<String, String> params) {
        StringBuilder text = new StringBuilder(path);
        new TreeMap<>(headers).values().forEach(text::append);
        new TreeMap<>(params).values().forEach(text::append);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(text.toString().replace("%40", "@").getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The request path with empty segments dropped ("/" for the root). */
    static String path(HttpExchange ex) {
        List<String> segments = new ArrayList<>();
        for (String s : ex.getRequestURI().getPath().split("/")) if (!s.isEmpty()) segments.add(s);
        return "/" + String.join("/", segments);
    }

    /** The x- headers of the request, by lower-case name. */
    static Map<String, String> xHeaders(HttpExchange ex) {
        Map<String, String> out = new TreeMap<>();
        ex.getRequestHeaders().forEach((name, values) -> {
            String n = name.toLowerCase();
            if (n.startsWith("x-") && !values.isEmpty()) out.put(n, values.get(0));
        });
        return out;
    }

    /** Query or form parameters, decoded; repeated names are joined with "," leaving empty values out. */
    static Map<String, String> decodedParams(String raw) {
        Map<String, List<String>> all = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                all.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
        Map<String, String> out = new TreeMap<>();
        all.forEach((k, vs) -> out.put(k, String.join(",", vs.stream().filter(v -> !v.isEmpty()).toList())));
        return out;
    }

    /** Form pairs as they travel (still encoded); pieces without exactly one "=" are left out. */
    static Map<String, String> rawFormPairs(String body) {
        Map<String, String> out = new TreeMap<>();
        if (body != null) {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", -1);
                if (kv.length == 2) out.put(kv[0], kv[1]);
            }
        }
        return out;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
