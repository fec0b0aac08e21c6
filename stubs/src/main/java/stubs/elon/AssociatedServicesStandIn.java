// Stand-in for the associated-services (Elon) API that app/user/UserStore.kt calls at https://elon-api.example
// (the app's tree names neither that host nor its routes; these are UserStore's own). A user, known by the "sub"
// claim of the bearer JWT, associates a mobile line: POST /api/v1/sms/code {user, phone} sends a code to the line
// (kept here, see codeSentTo), POST /api/v1/sms/verify {user, phone, otp} associates it when the code is right;
// GET /api/v1/services lists the user's lines, DELETE /api/v1/services/{id} removes one. Errors carry the API's
// codes (4002 wrong code, 4003 line of another user, 4007 not a mobile line of the operator).
package stubs.elon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import stubs.StubServer;

public final class AssociatedServicesStandIn implements HttpHandler {
    public static final String HOST = "elon-api.example";
    private static final AssociatedServicesStandIn INSTANCE = new AssociatedServicesStandIn();

    /** The operator's mobile lines (09 and seven digits) that can be associated. */
    private final Map<String, Boolean> lines = new ConcurrentHashMap<>();
    /** The user id each associated line belongs to. */
    private final Map<String, String> owners = new ConcurrentHashMap<>();
    /** The code last sent to each line. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static AssociatedServicesStandIn start() throws Exception {
        StubServer.start().host(HOST, INSTANCE);
        return INSTANCE;
    }

    public AssociatedServicesStandIn reset() {
        lines.clear();
        owners.clear();
        codes.clear();
        return this;
    }

    /** Makes [number] a mobile line of the operator. */
    public AssociatedServicesStandIn line(String number) {
        lines.put(number, true);
        return this;
    }

    /** Makes [number] a line already associated with [user]. */
    public AssociatedServicesStandIn associated(String number, String user) {
        lines.put(number, true);
        owners.put(number, user);
        return this;
    }

    public String codeSentTo(String number) {
        return codes.get(number);
    }

    public String ownerOf(String number) {
        return owners.get(number);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String user = user(ex.getRequestHeaders().getFirst("Authorization"));
        if (user == null) {
            answer(ex, 401, 401, "unauthorized");
            return;
        }
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        if ("GET".equals(method) && path.equals("/api/v1/services")) {
            JsonArray list = new JsonArray();
            owners.forEach((number, owner) -> {
                if (!owner.equals(user)) return;
                JsonObject s = new JsonObject();
                s.addProperty("id", number);
                s.addProperty("serviceNumber", number);
                s.addProperty("type", "mobile");
                s.addProperty("verified", true);
                list.add(s);
            });
            StubServer.send(ex, 200, "application/json", list.toString());
        } else if ("DELETE".equals(method) && path.startsWith("/api/v1/services/")) {
            String number = path.substring("/api/v1/services/".length());
            if (user.equals(owners.get(number))) {
                owners.remove(number);
                answer(ex, 200, 200, "removed");
            } else {
                answer(ex, 404, 4005, "no such service");
            }
        } else if ("POST".equals(method) && path.equals("/api/v1/sms/code")) {
            String phone = field(ex, "phone");
            String owner = phone == null ? null : owners.get(phone);
            if (phone == null || !lines.containsKey(phone)) {
                answer(ex, 400, 4007, "invalid service");
            } else if (owner != null && !owner.equals(user)) {
                answer(ex, 409, 4003, "service of another user");
            } else {
                codes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
                answer(ex, 200, 200, "code sent");
            }
        } else if ("POST".equals(method) && path.equals("/api/v1/sms/verify")) {
            JsonObject body = JsonParser.parseString(StubServer.body(ex)).getAsJsonObject();
            String phone = body.has("phone") ? body.get("phone").getAsString() : null;
            String otp = body.has("otp") ? body.get("otp").getAsString() : null;
            if (phone == null || otp == null || !otp.equals(codes.get(phone))) {
                answer(ex, 400, 4002, "invalid code");
            } else {
                codes.remove(phone);
                owners.put(phone, user);
                answer(ex, 200, 200, "associated");
            }
        } else if ("POST".equals(method) && path.equals("/api/v1/users")) {
            answer(ex, 200, 200, "registered");
        } else {
            answer(ex, 404, 404, "not found");
        }
    }

    /** The "sub" claim of the bearer JWT, or null. */
    private static String user(String auth) {
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        String[] parts = auth.substring("Bearer ".length()).split("\\.");
        if (parts.length < 2) return null;
        try {
            JsonObject claims = JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return claims.has("sub") ? claims.get("sub").getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String field(HttpExchange ex, String name) throws IOException {
        JsonObject body = JsonParser.parseString(StubServer.body(ex)).getAsJsonObject();
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    private static void answer(HttpExchange ex, int status, int code, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        StubServer.send(ex, status, "application/json", body.toString());
    }
}
