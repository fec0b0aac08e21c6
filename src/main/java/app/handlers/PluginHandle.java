/*
 * Plugin contract exposing its key, a client intercept step and install.
 */
package app.handlers;

import kotlin.jvm.functions.Function1;

public interface PluginHandle {
    io.ktor.util.AttributeKey getKey();

    void intercept(Object obj, io.ktor.client.HttpClient target);

    Object install(Function1 function1);
}
