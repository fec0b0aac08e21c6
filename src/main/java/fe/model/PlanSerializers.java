/*
 * Returns the shared FEListItemSerializer instance from every serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class PlanSerializers {
    public final KSerializer serializer() {
        return FEListItemSerializer.INSTANCE;
    }
}
