/*
 * Returns the shared FEConfigSerializer instance on each serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class PriceSerializers {
    public final KSerializer serializer() {
        return FEConfigSerializer.INSTANCE;
    }
}
