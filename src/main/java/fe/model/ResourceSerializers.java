/*
 * Returns the shared FECategoryFilterSerializer instance on each serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class ResourceSerializers {
    public final KSerializer serializer() {
        return FECategoryFilterSerializer.INSTANCE;
    }
}
