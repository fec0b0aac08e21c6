/*
 * Property read with no argument, either by get or as a Function0, with its delegate and getter.
 */
package app.reflect2;

public interface KPropertyValue extends KPropertyLike, kotlin.jvm.functions.Function0 {
    Object get();

    Object getDelegate();

    KFunctionSupplier getGetter();
}
