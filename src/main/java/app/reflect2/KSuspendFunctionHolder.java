package app.reflect2;

/**
 * Adds the V1.m_2 contract to KFunctionHolder; declares no own members.
 */
public interface KSuspendFunctionHolder extends KFunctionHolder, V1.m_2 {
}
