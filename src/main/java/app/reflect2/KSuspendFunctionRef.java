package app.reflect2;

/**
 * Adds the V1.m_2 contract to KFunctionAccessor; declares no own members.
 */
public interface KSuspendFunctionRef extends KFunctionAccessor, V1.m_2 {
}
