// Stand-in for a DRM licence server (https://drm-license.example/license), the server that the app's playback setup
// names for a protected content and that the player SDK's licence callback posts key requests to. A Widevine licence
// server can't be rebuilt, so this one speaks the ClearKey licence protocol (W3C Encrypted Media Extensions): a key
// request {"kids":["<base64url kid>"],"type":"temporary"} is answered with the content keys of those kids as a JSON Web
// Key set. It answers only requests that carry an "Authorization: Bearer <token>" header with a token it issued (else
// 403) and only kids it knows (else 404); each content key is made at random when a kid is first added.
package stubs.drm;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import stubs.StubServer;

public final class LicenseServerStandIn {
    public static final String HOST = "drm-license.example";
    public static final String URL = "https://" + HOST + "/license";
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, String> keys = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private LicenseServerStandIn() {
    }

    /** Serves the licence host on the given server. */
    public static LicenseServerStandIn register(StubServer server) {
        LicenseServerStandIn licenses = new LicenseServerStandIn();
        server.host(HOST, licenses::handle);
        return licenses;
    }

    /** Issues a new token that licence requests may carry as their bearer token. */
    public String issue() {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return token;
    }

    /** Adds a content key for kid (base64url) if it has none and returns the key (base64url). */
    public String addKey(String kid) {
        return keys.computeIfAbsent(kid, k -> {
            byte[] key = new byte[16];
            random.nextBytes(key);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(key);
        });
    }

    private void handle(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod()) || !"/license".equals(ex.getRequestURI().getPath())) {
            StubServer.send(ex, 404, "text/plain", "not found");
            return;
        }
        String authorization = ex.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ") || !tokens.contains(authorization.substring(7))) {
            StubServer.send(ex, 403, "text/plain", "licence request not authorised");
            return;
        }
        JsonArray kids;
        try {
            JsonElement request = JsonParser.parseString(StubServer.body(ex));
            kids = request.getAsJsonObject().getAsJsonArray("kids");
        } catch (RuntimeException e) {
            StubServer.send(ex, 400, "text/plain", "not a key request");
            return;
        }
        JsonArray jwks = new JsonArray();
        for (JsonElement kid : kids) {
            String key = keys.get(kid.getAsString());
            if (key == null) {
                StubServer.send(ex, 404, "text/plain", "no key for kid " + kid.getAsString());
                return;
            }
            JsonObject jwk = new JsonObject();
            jwk.addProperty("kty", "oct");
            jwk.addProperty("kid", kid.getAsString());
            jwk.addProperty("k", key);
            jwks.add(jwk);
        }
        JsonObject license = new JsonObject();
        license.add("keys", jwks);
        license.addProperty("type", "temporary");
        StubServer.send(ex, 200, "application/json", license.toString());
    }
}
