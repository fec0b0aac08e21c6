/*
 * Property invocable as a two-argument Function2, with its getter typed as KSuspendFunctionHolder.
 */
package app.reflect2;

public interface KPropertyGetterSuspend extends KPropertyLike, kotlin.jvm.functions.Function2 {
    KSuspendFunctionHolder getGetter();
}
