package app.handlers;

public abstract class DefaultTransformers {
    /**
     * Holds only this logger and no other state.
     */
    public static final L4.b_2 logger = o1.h.c("io.ktor.client.plugins.defaultTransformers");
}
