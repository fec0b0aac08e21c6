/*
 * Returns the shared FEMessagesSerializer instance on each serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class ChannelSerializers {
    public final KSerializer serializer() {
        return FEMessagesSerializer.instance;
    }
}
