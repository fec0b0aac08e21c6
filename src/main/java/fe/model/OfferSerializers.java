/*
 * Returns the shared FEButtonSerializer instance on each serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class OfferSerializers {
    public final KSerializer serializer() {
        return FEButtonSerializer.instance;
    }
}
