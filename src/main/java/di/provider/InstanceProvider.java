/*
 * Provider whose get returns the same object, fixed at construction, on every call.
 */
package di.provider;

public final class InstanceProvider implements ScopedProvider {
    public final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    /**
     * Rejects null with NullPointerException; the public constructor does no such check.
     */
    public static InstanceProvider of(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceProvider(instance);
    }

    @Override
    public Object get() {
        return instance;
    }
}
