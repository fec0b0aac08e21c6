// Stand-in for the OpenID Connect provider that the app signs in with (https://login.service.example, named by
// serialization/SerializationUtils): the authorization endpoint's login form (GET shows it, POST checks the user's
// password and redirects to the client's redirect URI with a one-time code), the token endpoint (authorization
// code with PKCE, refresh token; the client authenticates with HTTP Basic), the user-info endpoint and the
// end-session endpoint. Tokens are HS256 JWTs signed with the client's secret. Users come from
// stubs/data/oidc/users.json; the client is the one the app's code registers.
package stubs.oidc;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import stubs.StubServer;

public final class SignInService {
    public static final String HOST = "login.service.example";
    public static final String ISSUER = "https://" + HOST;
    static final String CLIENT_ID = "YOUR_CLIENT_ID";
    static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    static final String REDIRECT_URI = "veratv://oauth2redirect";

    private final JsonObject users;
    private final Map<String, Map<String, String>> codes = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final List<String> endedSessions = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private SignInService() throws IOException {
        users = new JsonObject();
        for (JsonElement u : JsonParser.parseString(StubServer.data("oidc/users.json")).getAsJsonObject().getAsJsonArray("usuarios"))
            users.add(u.getAsJsonObject().get("username").getAsString(), u);
    }

    /** Serves the provider's host on the given server. */
    public static SignInService register(StubServer server) throws IOException {
        SignInService service = new SignInService();
        server.host(HOST, service::handle);
        return service;
    }

    /** The subjects whose sessions were ended at the end-session endpoint, oldest first. */
    public List<String> endedSessions() {
        return endedSessions;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        if (path.equals("/authorize") && method.equals("GET")) {
            StringBuilder html = new StringBuilder("<form method=\"post\" action=\"/authorize\">");
            for (Map.Entry<String, String> e : query.entrySet())
                html.append("<input type=\"hidden\" name=\"").append(e.getKey()).append("\" value=\"").append(e.getValue().replace("\"", "&quot;")).append("\">");
            html.append("<input name=\"username\"><input name=\"password\" type=\"password\"><button>Ingresar</button></form>");
            StubServer.send(ex, 200, "text/html; charset=utf-8", html.toString());
        } else if (path.equals("/authorize") && method.equals("POST")) {
            authorize(ex, form(StubServer.body(ex)));
        } else if (path.equals("/token") && method.equals("POST")) {
            token(ex, form(StubServer.body(ex)));
        } else if (path.equals("/userinfo") && method.equals("GET")) {
            JsonObject claims = bearer(ex);
            if (claims == null) StubServer.send(ex, 401, "application/json", "{\"error\":\"invalid_token\"}");
            else StubServer.send(ex, 200, "application/json", profile(claims.get("sub").getAsString()).toString());
        } else if (path.equals("/logout") && method.equals("GET")) {
            JsonObject claims = verify(query.get("id_token_hint"));
            if (claims == null) {
                StubServer.send(ex, 400, "text/plain", "invalid id_token_hint");
                return;
            }
            String sub = claims.get("sub").getAsString();
            refreshTokens.values().removeIf(sub::equals);
            accessTokens.values().removeIf(sub::equals);
            endedSessions.add(sub);
            StubServer.send(ex, 200, "text/plain", "signed out");
        } else {
            StubServer.send(ex, 404, "text/plain", "not found: " + path);
        }
    }

    private void authorize(HttpExchange ex, Map<String, String> f) throws IOException {
        // The scope parameter is never checked, so a request without openid in its scope still
        // gets a code, unlike OpenID Connect, which requires openid in the scope of every
        // authentication request.
        if (!CLIENT_ID.equals(f.get("client_id")) || !REDIRECT_URI.equals(f.get("redirect_uri")) || !"code".equals(f.get("response_type"))) {
            StubServer.send(ex, 400, "text/plain", "unknown client or redirect URI");
            return;
        }
        JsonObject user = users.has(String.valueOf(f.get("username"))) ? users.getAsJsonObject(f.get("username")) : null;
        String redirect;
        if (user == null || !user.get("password").getAsString().equals(f.get("password"))) {
            redirect = REDIRECT_URI + "?error=access_denied";
        } else {
            String code = randomId();
            Map<String, String> grant = new LinkedHashMap<>(f);
            grant.put("sub", user.get("sub").getAsString());
            // Codes stay in the map until a token request redeems them, with no expiry, unlike
            // OAuth 2.0, which requires an authorization code to expire shortly after it is
            // issued.
            codes.put(code, grant);
            redirect = REDIRECT_URI + "?code=" + code;
        }
        if (f.get("state") != null) redirect += "&state=" + enc(f.get("state"));
        ex.getResponseHeaders().set("Location", redirect);
        StubServer.send(ex, 302, "text/plain", "");
    }

    private void token(HttpExchange ex, Map<String, String> f) throws IOException {
        String basic = ex.getRequestHeaders().getFirst("Authorization");
        String expected = "Basic " + Base64.getEncoder().encodeToString((enc(CLIENT_ID) + ":" + enc(CLIENT_SECRET)).getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(basic)) {
            StubServer.send(ex, 401, "application/json", "{\"error\":\"invalid_client\"}");
            return;
        }
        String sub;
        String nonce = null;
        if ("authorization_code".equals(f.get("grant_type"))) {
            Map<String, String> grant = f.get("code") == null ? null : codes.remove(f.get("code"));
            if (grant == null || !String.valueOf(grant.get("redirect_uri")).equals(f.get("redirect_uri")) || !pkce(grant, f.get("code_verifier"))) {
                StubServer.send(ex, 400, "application/json", "{\"error\":\"invalid_grant\"}");
                return;
            }
            sub = grant.get("sub");
            nonce = grant.get("nonce");
        } else if ("refresh_token".equals(f.get("grant_type"))) {
            sub = f.get("refresh_token") == null ? null : refreshTokens.remove(f.get("refresh_token"));
            if (sub == null) {
                StubServer.send(ex, 400, "application/json", "{\"error\":\"invalid_grant\"}");
                return;
            }
        } else {
            StubServer.send(ex, 400, "application/json", "{\"error\":\"unsupported_grant_type\"}");
            return;
        }
        JsonObject user = userBySub(sub);
        long now = System.currentTimeMillis() / 1000;
        JsonObject id = new JsonObject();
        id.addProperty("iss", ISSUER);
        id.addProperty("sub", sub);
        id.addProperty("aud", CLIENT_ID);
        id.addProperty("iat", now);
        id.addProperty("exp", now + 3600);
        id.addProperty("jti", randomId());
        id.addProperty("name", user.get("name").getAsString());
        id.addProperty("username", user.get("username").getAsString());
        if (nonce != null) id.addProperty("nonce", nonce);
        JsonObject access = new JsonObject();
        access.addProperty("iss", ISSUER);
        access.addProperty("sub", sub);
        access.addProperty("iat", now);
        access.addProperty("exp", now + 3600);
        access.addProperty("jti", randomId());
        accessTokens.put(access.get("jti").getAsString(), sub);
        String refresh = randomId();
        refreshTokens.put(refresh, sub);
        JsonObject out = new JsonObject();
        out.addProperty("access_token", jwt(access));
        out.addProperty("token_type", "Bearer");
        out.addProperty("expires_in", 3600);
        out.addProperty("refresh_token", refresh);
        out.addProperty("id_token", jwt(id));
        StubServer.send(ex, 200, "application/json", out.toString());
    }

    /** The S256 (or plain) PKCE check of the code's challenge against the verifier. */
    private static boolean pkce(Map<String, String> grant, String verifier) {
        String challenge = grant.get("code_challenge");
        if (challenge == null) return true;
        if (verifier == null) return false;
        try {
            if ("S256".equals(grant.get("code_challenge_method"))) {
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
                return Base64.getUrlEncoder().withoutPadding().encodeToString(hash).equals(challenge);
            }
            return challenge.equals(verifier);
        } catch (Exception e) {
            return false;
        }
    }

    /** The claims of the access token that the Authorization header carries, by the token or by its jti. */
    private JsonObject bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.startsWith("Bearer ")) return null;
        String token = h.substring(7);
        JsonObject claims = verify(token);
        if (claims != null) return claims;
        String sub = accessTokens.get(token);
        if (sub == null) return null;
        claims = new JsonObject();
        claims.addProperty("sub", sub);
        return claims;
    }

    private JsonObject profile(String sub) {
        JsonObject user = userBySub(sub);
        JsonObject p = new JsonObject();
        p.addProperty("sub", sub);
        p.addProperty("name", user.get("name").getAsString());
        p.addProperty("preferred_username", user.get("username").getAsString());
        p.addProperty("email", user.get("username").getAsString());
        return p;
    }

    private JsonObject userBySub(String sub) {
        for (Map.Entry<String, JsonElement> e : users.entrySet())
            if (e.getValue().getAsJsonObject().get("sub").getAsString().equals(sub)) return e.getValue().getAsJsonObject();
        return null;
    }

    private static String jwt(JsonObject claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + b64.encodeToString(sign(head + "." + body));
    }

    /** The claims of a JWT this service signed, or null. */
    private static JsonObject verify(String token) {
        if (token == null) return null;
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        String expected = Base64.getUrlEncoder().withoutPadding().encodeToString(sign(parts[0] + "." + parts[1]));
        if (!expected.equals(parts[2])) return null;
        // Only the signature is checked: exp is never compared with the clock, so the user-info
        // and end-session endpoints accept expired tokens, unlike a JWT consumer that follows the
        // standard, which must reject a token after its exp time.
        return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(CLIENT_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomId() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String enc(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
