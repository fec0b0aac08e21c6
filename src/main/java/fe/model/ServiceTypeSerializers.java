/*
 * Returns the shared FECameraSectionLayoutSerializer instance on each serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class ServiceTypeSerializers {
    public final KSerializer serializer() {
        return FECameraSectionLayoutSerializer.INSTANCE;
    }
}
