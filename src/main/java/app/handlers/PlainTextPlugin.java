/*
 * Declares the HttpPlainText client plugin, built from PlainTextConfigFactory.instance and a d(7)
 * body, together with its logger.
 */
package app.handlers;

public abstract class PlainTextPlugin {

    public static final org.slf4j.Logger logger = io.ktor.util.logging.KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.HttpPlainText");

    public static final io.ktor.client.plugins.api.ClientPlugin plugin = io.ktor.client.plugins.api.CreatePluginUtilsKt.createClientPlugin("HttpPlainText", PlainTextConfigFactory.instance, new com.google.firebase.sessions.d(7));
}
