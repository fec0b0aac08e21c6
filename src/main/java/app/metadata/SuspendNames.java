package app.metadata;

public abstract class SuspendNames {
    /**
     * Static constant built once, when SuspendNames is first initialised.
     */
    public static final K2.c SUSPEND_FQN = new K2.c("kotlin.suspend");

    static {
        new K2.a_2(i2.n_2.k, K2.f.e("suspend"));
    }
}
