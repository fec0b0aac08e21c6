// Stand-in for the web store of the app (https://webstore-api.example, webstore/api/CatalogueApi.kt): the
// catalogue item of a package's SKU (GET /api-catalogo/v2/{servicio}/items/{sku}), from
// stubs/data/store/webstore.json. An SKU the catalogue lacks, and every other route, is not found.
package stubs.store;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubs.StubServer;

public final class WebStoreStandIn {
    public static final String HOST = "webstore-api.example";
    private static final Pattern ITEM = Pattern.compile("/api-catalogo/v2/([^/]+)/items/([^/]+)/?");

    private final JsonObject data;

    private WebStoreStandIn() throws IOException {
        data = JsonParser.parseString(StubServer.data("store/webstore.json")).getAsJsonObject();
    }

    /** Answers for the web store's host on server. */
    public static WebStoreStandIn register(StubServer server) throws IOException {
        WebStoreStandIn store = new WebStoreStandIn();
        server.host(HOST, store::handle);
        return store;
    }

    private void handle(HttpExchange ex) throws IOException {
        Matcher item = ITEM.matcher(ex.getRequestURI().getPath());
        if ("GET".equals(ex.getRequestMethod()) && item.matches()) {
            for (JsonElement e : data.getAsJsonArray("items")) {
                JsonObject o = e.getAsJsonObject();
                if (item.group(2).equals(o.get("sku").getAsString())) {
                    StubServer.send(ex, 200, "application/json", o.toString());
                    return;
                }
            }
        }
        StubServer.send(ex, 404, "application/json", "{\"error\":\"not found\"}");
    }
}
