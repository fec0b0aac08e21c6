/*
 * Returns the shared AuthorizationErrorSerializer instance from every serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class ProductSerializers {
    public final KSerializer serializer() {
        return AuthorizationErrorSerializer.INSTANCE;
    }
}
