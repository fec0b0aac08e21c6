package app.reflect2;

/**
 * Adds the V1.a_2 contract to KFunctionHolder; declares no own members.
 */
public interface KFunctionSupplier extends KFunctionHolder, V1.a_2 {
}
