/*
 * Returns the shared MenuItemSerializer instance on each serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class CatalogSerializers {
    public final KSerializer serializer() {
        return MenuItemSerializer.INSTANCE;
    }
}
