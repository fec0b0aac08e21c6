package app.handlers;

public abstract class RequestLifecyclePlugin {

    public static final L4.b_2 logger = o1.h.c("io.ktor.client.plugins.HttpRequestLifecycle");

    public static final g1.c plugin;

    static {
        com.google.firebase.sessions.d body = new com.google.firebase.sessions.d(9);
        // The plugin is built once, when this class is first initialised.
        plugin = a.a_2.c0("RequestLifecycle", new Z4.m0_2(23), body);
    }
}
