/*
 * No-argument property that also exposes a setter typed as KFunctionInvoker.
 */
package app.reflect2;

public interface KPropertyWithSetter extends KPropertyValue, KPropertyGetterHolder {
    KFunctionInvoker getSetter();
}
