/*
 * A KFunctionHolder that can also be invoked as a one-argument Function1.
 */
package app.reflect2;

import kotlin.jvm.functions.Function1;

public interface KFunctionSetter extends KFunctionHolder, Function1 {
}
