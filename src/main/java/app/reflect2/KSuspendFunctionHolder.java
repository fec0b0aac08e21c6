package app.reflect2;

/**
 * Adds the kotlin.jvm.functions.Function2 contract to KFunctionHolder; declares no own members.
 */
public interface KSuspendFunctionHolder extends KFunctionHolder, kotlin.jvm.functions.Function2 {
}
