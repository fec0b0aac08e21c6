// Stand-in for the player SDK's licence server (https://licensing.vendor.example/licensing), that the SDK's licence
// check (core/license/LicenseStateMachine) posts the player's licence key to. It grants nothing: every call is
// answered 403 with status "denied", so the licence check stays in force. It counts the calls and keeps the last
// request body, so that a test can show that the refusal came from here.
package stubs.licensing;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import stubs.StubServer;

public final class LicensingStandIn {
    public static final String HOST = "licensing.vendor.example";
    private final AtomicInteger calls = new AtomicInteger();
    private volatile String lastRequest;

    private LicensingStandIn() {
    }

    /** Serves the licensing host on the given server. */
    public static LicensingStandIn register(StubServer server) {
        LicensingStandIn licensing = new LicensingStandIn();
        server.host(HOST, licensing::handle);
        return licensing;
    }

    /** How many licence calls were answered. */
    public int calls() {
        return calls.get();
    }

    /** The body of the last licence call (JSON), or null. */
    public String lastRequest() {
        return lastRequest;
    }

    private void handle(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod()) || !"/licensing".equals(ex.getRequestURI().getPath())) {
            StubServer.send(ex, 404, "application/json", "{\"status\":\"error\",\"message\":\"not found\"}");
            return;
        }
        lastRequest = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        calls.incrementAndGet();
        StubServer.send(ex, 403, "application/json", "{\"status\":\"denied\",\"message\":\"Invalid license key\"}");
    }
}
