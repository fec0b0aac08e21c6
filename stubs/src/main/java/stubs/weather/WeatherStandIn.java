// Stand-in for the weather service (https://weather.googleapis.com) that weather/repository/WeatherApi.kt calls:
// GET /v1/currentConditions:lookup?key=...&location.latitude=...&location.longitude=... answers with the current
// conditions of the nearest place of stubs/data/weather/places.json, in the service's JSON shape.
package stubs.weather;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import stubs.StubServer;

/**
 * Answers GET current-conditions lookups on the weather host with the conditions of the nearest
 * place in weather/places.json, picked by plain latitude/longitude distance, and counts each
 * successful answer.
 */
public final class WeatherStandIn {
    public static final String HOST = "weather.googleapis.com";
    private final JsonArray places;
    private final AtomicInteger lookups = new AtomicInteger();

    private WeatherStandIn() throws IOException {
        places = JsonParser.parseString(StubServer.data("weather/places.json")).getAsJsonObject().getAsJsonArray("places");
    }

    /** Serves the weather host on the given server. */
    public static WeatherStandIn register(StubServer server) throws IOException {
        WeatherStandIn weather = new WeatherStandIn();
        server.host(HOST, weather::handle);
        return weather;
    }

    /** How many lookups were answered with conditions. */
    public int lookups() {
        return lookups.get();
    }

    private void handle(HttpExchange ex) throws IOException {
        if (!"GET".equals(ex.getRequestMethod()) || !"/v1/currentConditions:lookup".equals(ex.getRequestURI().getPath())) {
            error(ex, 404, "NOT_FOUND", "Requested entity was not found.");
            return;
        }
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        // This stub accepts any non-empty key, unlike the real service, which rejects keys it does
        // not recognise.
        if (q.getOrDefault("key", "").isEmpty()) {
            error(ex, 403, "PERMISSION_DENIED", "The request is missing a valid API key.");
            return;
        }
        double lat, lng;
        try {
            lat = Double.parseDouble(q.get("location.latitude"));
            lng = Double.parseDouble(q.get("location.longitude"));
        } catch (NullPointerException | NumberFormatException e) {
            error(ex, 400, "INVALID_ARGUMENT", "Invalid location.");
            return;
        }
        if (lat < -90 || lat > 90 || lng < -180 || lng > 180) {
            error(ex, 400, "INVALID_ARGUMENT", "Invalid location.");
            return;
        }
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < places.size(); i++) {
            JsonObject p = places.get(i).getAsJsonObject();
            double d = Math.hypot(p.get("latitude").getAsDouble() - lat, p.get("longitude").getAsDouble() - lng);
            if (d < best) { best = d; nearest = p; }
        }
        String type = nearest.get("type").getAsString();
        JsonObject description = new JsonObject();
        description.addProperty("text", nearest.get("text").getAsString());
        description.addProperty("languageCode", "es");
        JsonObject condition = new JsonObject();
        condition.addProperty("iconBaseUri", "https://" + HOST + "/icons/" + type.toLowerCase(Locale.ROOT));
        condition.add("description", description);
        condition.addProperty("type", type);
        JsonObject temperature = new JsonObject();
        temperature.addProperty("degrees", nearest.get("degrees").getAsDouble());
        temperature.addProperty("unit", "CELSIUS");
        JsonObject out = new JsonObject();
        // This stub always sends true, whereas the real service reports whether it is daytime at
        // the location.
        out.addProperty("isDaytime", true);
        out.add("weatherCondition", condition);
        out.add("temperature", temperature);
        lookups.incrementAndGet();
        StubServer.send(ex, 200, "application/json", out.toString());
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", status);
        error.addProperty("message", message);
        error.addProperty("status", code);
        JsonObject out = new JsonObject();
        out.add("error", error);
        StubServer.send(ex, status, "application/json", out.toString());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }
}
