/*
 * Same pairing as KFunctionAccessor: a function view plus getProperty.
 */
package app.reflect2;

public interface KFunctionHolder extends KPropertyProvider, KFunctionLike {
}
