/*
 * Marker subtype of Provider; MemoizedProvider.memoize accepts only this type.
 */
package di.provider;

public interface ScopedProvider extends Provider {
}
