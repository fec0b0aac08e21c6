/*
 * Property with a two-argument set, and a setter typed as KSuspendFunctionRef.
 */
package app.reflect2;

public interface KMutablePropertyLike extends KPropertyDelegateGetter, KPropertyGetterHolder {
    KSuspendFunctionRef getSetter();

    void set(Object obj, Object obj2);
}
