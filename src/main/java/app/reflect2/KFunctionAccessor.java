/*
 * A KFunctionLike that also returns a KPropertyLike through getProperty.
 */
package app.reflect2;

public interface KFunctionAccessor extends KPropertyProvider, KFunctionLike {
}
