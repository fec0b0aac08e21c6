/*
 * Returns the shared FEInformationMessagesSerializer instance from every serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class OfferingSerializers {
    public final KSerializer serializer() {
        return FEInformationMessagesSerializer.INSTANCE;
    }
}
