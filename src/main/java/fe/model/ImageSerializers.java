/*
 * Returns the shared FESectionsLayoutSerializer instance on each serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class ImageSerializers {
    public final KSerializer serializer() {
        return FESectionsLayoutSerializer.INSTANCE;
    }
}
