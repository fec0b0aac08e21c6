/*
 * Returns the serializer from PlaylistStateAggregator's lazy delegate, which computes it on first
 * access.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class LazySerializers {
    public final KSerializer serializer() {
        return (KSerializer) PlaylistStateAggregator.lazySerializer$delegate.getValue();
    }
}
