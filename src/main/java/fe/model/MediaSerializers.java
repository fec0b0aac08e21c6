/*
 * Serves as OptionalLabelHolder's companion; serializer() returns the shared
 * MainContentSerializer.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class MediaSerializers {
    public final KSerializer serializer() {
        return MainContentSerializer.INSTANCE;
    }
}
