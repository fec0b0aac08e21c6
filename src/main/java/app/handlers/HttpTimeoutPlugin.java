/*
 * Declares the HttpTimeout client plugin, built from TimeoutConfigFactory.instance and a d(11)
 * body, plus its logger and a long-to-int clamp.
 */
package app.handlers;

public abstract class HttpTimeoutPlugin {

    public static final org.slf4j.Logger logger = io.ktor.util.logging.KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.HttpTimeout");

    public static final io.ktor.client.plugins.api.ClientPlugin plugin;

    static {
        plugin = io.ktor.client.plugins.api.CreatePluginUtilsKt.createClientPlugin("HttpTimeout", TimeoutConfigFactory.instance, new com.google.firebase.sessions.d(11));
    }

    // Clamps a long to the int range; Long.MAX_VALUE maps to 0.
    public static final int clampToInt(long j) {
        // For example, 3000000000 gives Integer.MAX_VALUE, and -5 stays -5.
        return j == Long.MAX_VALUE ? 0 : j < -2147483648L ? Integer.MIN_VALUE : j > 2147483647L ? Integer.MAX_VALUE : (int) j;
    }
}
