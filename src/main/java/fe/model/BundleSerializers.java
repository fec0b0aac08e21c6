/*
 * Returns the shared AccessControlSerializer instance from every serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class BundleSerializers {
    public final KSerializer serializer() {
        return AccessControlSerializer.INSTANCE;
    }
}
