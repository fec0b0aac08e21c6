package app.handlers;

import kotlin.jvm.functions.Function1;

/**
 * Exposes a key, an install step taking a function, and an interceptor.
 */
public interface PluginHandle {
    u1.a_2 getKey();

    void intercept(Object obj, Z0.d target);

    Object install(Function1 function1);
}
