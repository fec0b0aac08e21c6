/*
 * Returns the shared FEErrorMessagesSerializer instance from every serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class LinkSerializers {
    public final KSerializer serializer() {
        return FEErrorMessagesSerializer.INSTANCE;
    }
}
