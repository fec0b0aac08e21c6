package app.reflect2;

/**
 * Adds the kotlin.jvm.functions.Function2 contract to KFunctionAccessor; declares no own members.
 */
public interface KSuspendFunctionRef extends KFunctionAccessor, kotlin.jvm.functions.Function2 {
}
