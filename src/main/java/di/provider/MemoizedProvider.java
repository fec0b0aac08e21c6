/*
 * Wraps a ScopedProvider so that its result is cached after the first successful get and returned
 * on every later call, from any thread. Both fields are volatile, so a value written under the
 * lock is visible to readers that skip it.
 */
package di.provider;

public final class MemoizedProvider implements Provider {
    /**
     * Sentinel compared by identity to mean that no value has been cached yet.
     */
    public static final Object UNSET = new Object();
    public volatile Provider delegate;
    public volatile Object value;

    public static Provider memoize(ScopedProvider provider) {
        // Throws NullPointerException for a null provider before any wrapping happens.
        provider.getClass();
        if ((Object) provider instanceof MemoizedProvider) {
            return provider;
        }

        MemoizedProvider memoized = new MemoizedProvider();
        memoized.value = UNSET;
        memoized.delegate = provider;
        return memoized;
    }

    // Double-checked locking; the delegate is released once the value is cached.
    @Override
    public Object get() {
        Object result = this.value;

        if (result == UNSET) {
            synchronized (this) {
                result = this.value;
                if (result == UNSET) {
                    // If this throws, value stays UNSET and the delegate is kept, so the next get
                    // retries.
                    result = this.delegate.get();
                    // Re-read because delegate.get may have re-entered this get on the same thread
                    // and stored a value; a different object means a circular dependency, while an
                    // equal one is accepted.
                    Object recursiveResult = this.value;

                    if (recursiveResult != UNSET && recursiveResult != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: " + recursiveResult + " & " + result + ". This is likely due to a circular dependency.");
                    }

                    this.value = result;
                    this.delegate = null;
                }
            }
        }

        return result;
    }
}
