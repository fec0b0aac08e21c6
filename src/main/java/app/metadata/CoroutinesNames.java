package app.metadata;

public abstract class CoroutinesNames {
    /**
     * Static constant built once, when CoroutinesNames is first initialised.
     */
    public static final K2.c EXPERIMENTAL_CONTINUATION_FQN = new K2.c("kotlin.coroutines.experimental.Continuation");
}
