/*
 * Returns the shared MenuItemConfigSerializer instance from every serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class ContactSerializers {
    public final KSerializer serializer() {
        return MenuItemConfigSerializer.INSTANCE;
    }
}
