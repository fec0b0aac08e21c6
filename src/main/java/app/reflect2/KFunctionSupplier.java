package app.reflect2;

/**
 * Adds the kotlin.jvm.functions.Function0 contract to KFunctionHolder; declares no own members.
 */
public interface KFunctionSupplier extends KFunctionHolder, kotlin.jvm.functions.Function0 {
}
