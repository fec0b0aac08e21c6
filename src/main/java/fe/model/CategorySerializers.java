/*
 * Returns the shared AllSerializer instance from every serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class CategorySerializers {
    public final KSerializer serializer() {
        return AllSerializer.INSTANCE;
    }
}
