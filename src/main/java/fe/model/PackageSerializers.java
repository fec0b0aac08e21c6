/*
 * Returns the shared FESearchContentsSubTypesSerializer instance on each serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class PackageSerializers {
    public final KSerializer serializer() {
        return FESearchContentsSubTypesSerializer.INSTANCE;
    }
}
