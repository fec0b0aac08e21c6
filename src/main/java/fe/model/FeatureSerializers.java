/*
 * Returns the shared FEMenuSerializer instance on each serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class FeatureSerializers {
    public final KSerializer serializer() {
        return FEMenuSerializer.INSTANCE;
    }
}
