/*
 * Returns the shared FESearchContentsSubTypesListSerializer instance on each serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class AttributeSerializers {
    public final KSerializer serializer() {
        return FESearchContentsSubTypesListSerializer.INSTANCE;
    }
}
