/*
 * Property read from one argument, either by get or as a Function1, with a delegate looked up per
 * argument.
 */
package app.reflect2;

import kotlin.jvm.functions.Function1;

public interface KPropertyDelegateGetter extends KPropertyLike, Function1 {
    Object get(Object obj);

    Object getDelegate(Object obj);

    KFunctionSetter getGetter();
}
