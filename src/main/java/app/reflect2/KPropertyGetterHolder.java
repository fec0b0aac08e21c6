/*
 * Property view that adds getSetter returning a KFunctionAccessor; subtypes narrow that return
 * type.
 */
package app.reflect2;

public interface KPropertyGetterHolder extends KPropertyLike {
    KFunctionAccessor getSetter();
}
