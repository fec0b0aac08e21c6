/*
 * Returns the shared FEAppsConfigSerializer instance from every serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class GroupSerializers {
    public final KSerializer serializer() {
        return FEAppsConfigSerializer.INSTANCE;
    }
}
