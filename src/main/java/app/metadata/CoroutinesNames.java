/*
 * Holds the FqName constant for the experimental coroutines Continuation type.
 */
package app.metadata;

public abstract class CoroutinesNames {
    public static final kotlin.reflect.jvm.internal.impl.name.FqName EXPERIMENTAL_CONTINUATION_FQN = new kotlin.reflect.jvm.internal.impl.name.FqName("kotlin.coroutines.experimental.Continuation");
}
