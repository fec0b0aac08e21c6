/*
 * Returns the shared FEAuthorizationErrorsSerializer instance from every serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class AddressSerializers {
    public final KSerializer serializer() {
        return FEAuthorizationErrorsSerializer.instance;
    }
}
