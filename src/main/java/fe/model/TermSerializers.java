/*
 * Returns the shared OffsetBounds instance on each serializer() call.
 */
package fe.model;

import kotlinx.serialization.KSerializer;

public final class TermSerializers {
    public final KSerializer serializer() {
        return OffsetBounds.INSTANCE;
    }
}
