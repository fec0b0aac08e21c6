package app.handlers;

public abstract class PlainTextPlugin {

    public static final L4.b_2 logger = o1.h.c("io.ktor.client.plugins.HttpPlainText");

    /**
     * Registered as HttpPlainText, the same name the logger uses.
     */
    public static final g1.c plugin = a.a_2.c0("HttpPlainText", PlainTextConfigFactory.instance, new com.google.firebase.sessions.d(7));
}
