// Stand-in for the commerce hosts of the app: the users and product-catalogue API of https://api.example (and
// its test and mock hosts) and the OTT subscription and order API of https://api.service.example (and its test
// and mock hosts). Users own products (mobile lines, internet services); a line that a user claims gets an SMS
// with a code, and the line is accredited once the user confirms that code; a product's qualification says which
// OTT offerings it includes; an order for an offering that the service does not include is refused, and an
// accepted order is provisioned on the next status poll, which leaves the service with an active subscription.
// Nothing is paid for here: an offering that the service does not include stays unavailable. Every call needs
// a bearer token.
package stubs.store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubs.StubServer;

public final class CommerceStandIn implements HttpHandler {
    public static final String[] USER_HOSTS = {"api.example", "test-api.example", "mock-api.example"};
    public static final String[] OTT_HOSTS = {"api.service.example", "api-test.service.example", "mock.service.example"};
    public static final String CATALOG = "mdm:prdcat:id:21";

    private static final Pattern PRODUCTS = Pattern.compile("/users/([^/]+)/products/?");
    private static final Pattern CONFIRMATIONS = Pattern.compile("/users/([^/]+)/products/([^/]+)/+confirmations/?");
    private static final Pattern QUALIFICATIONS =
            Pattern.compile("/productOfferingQualification/product/([^/]+)/qualifications/catalogs/([^/]+)/context/([^/]+)/?");
    private static final Pattern OFFERINGS = Pattern.compile("/productOfferings/v2/catalogs/([^/]+)/offerings/?");
    private static final Pattern SUBSCRIPTIONS =
            Pattern.compile("/api-ott/v1/subscription/by-service-id/([^/]+)/by-provider-id/([^/]+)/?");

    private static final CommerceStandIn INSTANCE = new CommerceStandIn();

    /** The products of each user id. */
    private final Map<String, List<JsonObject>> products = new ConcurrentHashMap<>();
    /** The OTT offerings each product (service) includes: offering urn -> classification group urn. */
    private final Map<String, Map<String, String>> included = new ConcurrentHashMap<>();
    /** The OTT subscriptions of each service id. */
    private final Map<String, List<JsonObject>> subscriptions = new ConcurrentHashMap<>();
    /** The SMS code last sent to each line added unaccredited, by product id. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Orders by transaction id. */
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /** The requests answered, as "METHOD path", oldest first. */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile String catalogDate = "2026-01-01T00:00:00-03:00";
    /** Whether the provider rejects the orders in progress instead of provisioning them. */
    private volatile boolean rejecting;

    /** Starts the stand-in server (once) and answers for the commerce hosts. */
    public static CommerceStandIn start() throws Exception {
        StubServer server = StubServer.start();
        for (String host : USER_HOSTS) server.host(host, INSTANCE);
        for (String host : OTT_HOSTS) server.host(host, INSTANCE);
        return INSTANCE;
    }

    /** Forgets every user, product, subscription and order. */
    public CommerceStandIn reset() {
        products.clear();
        included.clear();
        subscriptions.clear();
        orders.clear();
        requests.clear();
        smsCodes.clear();
        rejecting = false;
        return this;
    }

    /** From now on the provider rejects every order in progress when it is polled (ORDEN_RECHAZADA). */
    public CommerceStandIn rejectOrders() {
        rejecting = true;
        return this;
    }

    /**
     * Gives user [userId] a product: [id] is its urn (a mobile line "acm:srv:99123456"), [productLine]
     * "mobile" or "internet", [customerId] the holder ("mdm:party:CI:12345678").
     */
    public CommerceStandIn addProduct(String userId, String id, String productLine, String customerId) {
        JsonObject p = new JsonObject();
        for (String key : PRODUCT_KEYS) p.add(key, JsonNull.INSTANCE);
        p.addProperty("id", id);
        p.addProperty("productLine", productLine);
        p.addProperty("customerId", customerId);
        p.addProperty("alias", productLine + " " + id.substring(id.lastIndexOf(':') + 1));
        p.addProperty("accreditationLevel", "wbu:acclev:full");
        p.addProperty("productStatus", "active");
        products.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(p);
        return this;
    }

    /** Product [productId] includes the OTT offering [offeringUrn], classified under [groupUrn]. */
    public CommerceStandIn include(String productId, String offeringUrn, String groupUrn) {
        included.computeIfAbsent(productId, k -> new ConcurrentHashMap<>()).put(offeringUrn, groupUrn);
        return this;
    }

    /** The code of the SMS last sent to line [productId] (as a phone receives it), or null. */
    public String smsSentTo(String productId) {
        return smsCodes.get(productId);
    }

    /** The accreditation level of user [userId]'s product [productId], or null without such a product. */
    public String accreditationOf(String userId, String productId) {
        JsonObject p = product(userId, productId);
        return p == null ? null : string(p, "accreditationLevel");
    }

    /** The OTT subscriptions that service [serviceId] holds now. */
    public List<JsonObject> subscriptionsOf(String serviceId) {
        return new ArrayList<>(subscriptions.getOrDefault(serviceId, List.of()));
    }

    /** The requests answered since the last reset, as "METHOD path". */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= "Bearer ".length()) {
            StubServer.send(ex, 401, "application/json", "{\"codigoError\":\"AUTH-0001\",\"mensajeError\":\"token requerido\"}");
            return;
        }
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
        String method = ex.getRequestMethod();
        Matcher m;
        if ("GET".equals(method) && (m = PRODUCTS.matcher(path)).matches()) {
            JsonObject body = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject p : products.getOrDefault(m.group(1), List.of())) list.add(p);
            body.add("products", list);
            json(ex, 200, body);
        } else if ("POST".equals(method) && (m = PRODUCTS.matcher(path)).matches()) {
            addLine(ex, m.group(1), JsonParser.parseString(StubServer.body(ex)).getAsJsonObject());
        } else if ("POST".equals(method) && (m = CONFIRMATIONS.matcher(path)).matches()) {
            confirm(ex, m.group(1), m.group(2), JsonParser.parseString(StubServer.body(ex)).getAsJsonObject());
        } else if ("GET".equals(method) && (m = QUALIFICATIONS.matcher(path)).matches()) {
            if (!CATALOG.equals(m.group(2))) {
                json(ex, 404, error("CAT-0001", "catalogo desconocido"));
                return;
            }
            JsonArray offerings = new JsonArray();
            for (Map.Entry<String, String> e : included.getOrDefault(m.group(1), Map.of()).entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("urn", e.getValue());
                JsonArray groups = new JsonArray();
                groups.add(group);
                JsonObject classification = new JsonObject();
                classification.add("classificationGroup", groups);
                JsonArray classifications = new JsonArray();
                classifications.add(classification);
                JsonObject offering = new JsonObject();
                offering.addProperty("urn", e.getKey());
                offering.add("classification", classifications);
                offerings.add(offering);
            }
            JsonObject body = new JsonObject();
            body.add("offerings", offerings);
            json(ex, 200, body);
        } else if ("GET".equals(method) && (m = OFFERINGS.matcher(path)).matches()) {
            if (!CATALOG.equals(m.group(1))) {
                json(ex, 404, error("CAT-0001", "catalogo desconocido"));
                return;
            }
            JsonObject validFor = new JsonObject();
            validFor.addProperty("startDateTime", catalogDate);
            JsonObject body = new JsonObject();
            body.addProperty("urn", CATALOG);
            body.add("validFor", validFor);
            json(ex, 200, body);
        } else if ("GET".equals(method) && (m = SUBSCRIPTIONS.matcher(path)).matches()) {
            JsonArray list = new JsonArray();
            for (JsonObject s : subscriptions.getOrDefault(m.group(1), List.of())) {
                if (m.group(2).equals(s.get("providerId").getAsString())) list.add(s);
            }
            json(ex, 200, list);
        } else if ("POST".equals(method) && path.equals("/api-ordenes/v2/add-order")) {
            addOrder(ex, JsonParser.parseString(StubServer.body(ex)).getAsJsonObject());
        } else if ("POST".equals(method) && path.equals("/api-ordenes/v2/get-order")) {
            JsonObject request = JsonParser.parseString(StubServer.body(ex)).getAsJsonObject();
            JsonElement id = request.get("transactionId");
            JsonObject order = id == null || id.isJsonNull() ? null : orders.get(id.getAsString());
            if (order == null) {
                json(ex, 404, error("ORD-0404", "orden inexistente"));
                return;
            }
            json(ex, 200, poll(order));
        } else {
            StubServer.send(ex, 404, "text/plain", "no route " + method + " " + path);
        }
    }

    /**
     * Adds a line to the user's products. A line added with accreditation "wbu:acclev:null" is the user's
     * claim to it: the line gets an SMS with a code, which the user confirms to accredit it.
     */
    private void addLine(HttpExchange ex, String userId, JsonObject body) throws IOException {
        String id = string(body, "id");
        if (id == null || !id.matches("acm:srv:9\\d{7}")) {
            json(ex, 400, error("USR-0002", "servicio invalido"));
            return;
        }
        if (product(userId, id) != null) {
            json(ex, 409, error("USR-0003", "el servicio ya esta asociado"));
            return;
        }
        addProduct(userId, id, "mobile", string(body, "customerId"));
        JsonObject p = product(userId, id);
        p.addProperty("accreditationLevel", string(body, "accreditationLevel"));
        if (string(body, "alias") != null) p.addProperty("alias", string(body, "alias"));
        if ("wbu:acclev:null".equals(string(body, "accreditationLevel"))) {
            smsCodes.put(id, String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000)));
        }
        json(ex, 201, p);
    }

    /** Confirms the SMS code of a line: the right code accredits it, a wrong one is refused (403). */
    private void confirm(HttpExchange ex, String userId, String productId, JsonObject body) throws IOException {
        JsonObject p = product(userId, productId);
        String code = smsCodes.get(productId);
        if (p == null || code == null) {
            json(ex, 404, error("USR-0004", "no hay codigo pendiente"));
            return;
        }
        if (!code.equals(string(body, "token"))) {
            json(ex, 403, error("USR-0005", "codigo incorrecto"));
            return;
        }
        smsCodes.remove(productId);
        p.addProperty("accreditationLevel", "wbu:acclev:full");
        JsonObject answer = new JsonObject();
        answer.addProperty("token", code);
        answer.addProperty("confirmationDate", java.time.OffsetDateTime.now().toString());
        answer.addProperty("associationRequestId", UUID.randomUUID().toString());
        json(ex, 200, answer);
    }

    private JsonObject product(String userId, String productId) {
        for (JsonObject p : products.getOrDefault(userId, List.of())) {
            if (productId.equals(string(p, "id"))) return p;
        }
        return null;
    }

    /** A CREATE_SUBSCRIPTION order for an offering that the service includes is accepted, in progress. */
    private void addOrder(HttpExchange ex, JsonObject request) throws IOException {
        JsonObject item = request.has("orderItem") && request.get("orderItem").isJsonObject()
                ? request.getAsJsonObject("orderItem") : null;
        String offering = item == null ? null : string(item, "productOffering");
        String serviceId = item == null ? null : string(item, "serviceId");
        if (!"CREATE_SUBSCRIPTION".equals(string(request, "orderType")) || offering == null || serviceId == null) {
            json(ex, 400, error("ORD-0004", "orden incompleta"));
            return;
        }
        if (!included.getOrDefault(serviceId, Map.of()).containsKey(offering)) {
            json(ex, 422, error("ORD-0003", "el servicio no incluye la oferta"));
            return;
        }
        String transactionId = UUID.randomUUID().toString();
        JsonObject order = new JsonObject();
        order.addProperty("transactionId", transactionId);
        order.addProperty("orderId", "ord-" + (orders.size() + 1));
        order.addProperty("state", "ORDEN_EN_CURSO");
        order.addProperty("serviceId", serviceId);
        order.addProperty("productOffering", offering);
        orders.put(transactionId, order);
        JsonObject body = new JsonObject();
        body.addProperty("idTransaction", transactionId);
        json(ex, 200, body);
    }

    /** The order's state; an order in progress is provisioned when it is polled, creating its subscription. */
    private synchronized JsonObject poll(JsonObject order) {
        JsonObject answer = new JsonObject();
        answer.addProperty("transactionId", order.get("transactionId").getAsString());
        answer.addProperty("orderId", order.get("orderId").getAsString());
        answer.addProperty("state", order.get("state").getAsString());
        if ("ORDEN_EN_CURSO".equals(order.get("state").getAsString()) && rejecting) {
            order.addProperty("state", "ORDEN_RECHAZADA");
        } else if ("ORDEN_EN_CURSO".equals(order.get("state").getAsString())) {
            order.addProperty("state", "ORDEN_COMPLETADA");
            String serviceId = order.get("serviceId").getAsString();
            JsonObject s = new JsonObject();
            for (String key : SUBSCRIPTION_KEYS) s.add(key, JsonNull.INSTANCE);
            s.addProperty("subscriptionId", "sub-" + order.get("orderId").getAsString());
            s.addProperty("providerId", "ott:prov:id:cds");
            s.addProperty("productId", order.get("productOffering").getAsString());
            s.addProperty("providerSubscriberId", serviceId);
            s.addProperty("state", "ACTIVE_OPERATIVE");
            subscriptions.computeIfAbsent(serviceId, k -> new CopyOnWriteArrayList<>()).add(s);
        }
        return answer;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("codigoError", code);
        o.addProperty("mensajeError", message);
        return o;
    }

    private static void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        StubServer.send(ex, status, "application/json", body.toString());
    }

    private static final String[] PRODUCT_KEYS = {
        "id", "classification", "kind", "alias", "customerId", "aliasImage", "productSpec", "productSpecLabel",
        "productLine", "productPredicate", "activationDate", "characteristics", "productPrice", "usageSpec",
        "ticketSpec", "accountNumber", "usageCycleDay", "accreditationLevel", "privileges", "bucketSpecificationId",
        "deactivationDate", "productStatus", "agreementPeriod", "products", "productOfferingId", "partyRoleCategory",
        "partyType"
    };

    private static final String[] SUBSCRIPTION_KEYS = {
        "subscriptionId", "channelId", "providerSubscriptionId", "providerSubscriberId", "createdAt", "updatedAt",
        "state", "stateDate", "productId", "providerId", "userData", "holderData", "serviceData",
        "productPublicName", "formattedProviderSubscriberId"
    };
}
