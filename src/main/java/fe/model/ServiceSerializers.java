/*
 * Returns the shared FEFilterLayoutSerializer instance from every serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class ServiceSerializers {
    public final KSerializer serializer() {
        return FEFilterLayoutSerializer.INSTANCE;
    }
}
