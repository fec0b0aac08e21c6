/*
 * Returns the shared FESectionLayoutSerializer instance on each serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class RangeSerializers {
    public final KSerializer serializer() {
        return FESectionLayoutSerializer.INSTANCE;
    }
}
