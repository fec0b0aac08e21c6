/*
 * Returns the shared FERadioSectionLayoutSerializer instance from every serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class RegionSerializers {
    public final KSerializer serializer() {
        return FERadioSectionLayoutSerializer.INSTANCE;
    }
}
