/*
 * Holds the shared logger for the default transformers plugin.
 */
package app.handlers;

public abstract class DefaultTransformers {
    public static final org.slf4j.Logger logger = io.ktor.util.logging.KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.defaultTransformers");
}
