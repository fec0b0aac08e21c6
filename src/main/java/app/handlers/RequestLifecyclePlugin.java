/*
 * Declares the RequestLifecycle client plugin from an m0_2(23) argument and a d(9) body, plus the
 * logger that CancelOnFailure uses for its trace messages.
 */
package app.handlers;

public abstract class RequestLifecyclePlugin {

    public static final org.slf4j.Logger logger = io.ktor.util.logging.KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.HttpRequestLifecycle");

    public static final io.ktor.client.plugins.api.ClientPlugin plugin;

    static {
        com.google.firebase.sessions.d body = new com.google.firebase.sessions.d(9);
        plugin = io.ktor.client.plugins.api.CreatePluginUtilsKt.createClientPlugin("RequestLifecycle", new Z4.m0_2(23), body);
    }
}
