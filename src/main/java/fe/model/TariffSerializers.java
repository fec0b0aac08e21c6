/*
 * Returns the shared FEChannelSectionLayoutSerializer instance from every serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class TariffSerializers {
    public final KSerializer serializer() {
        return FEChannelSectionLayoutSerializer.INSTANCE;
    }
}
