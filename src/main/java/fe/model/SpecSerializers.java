package fe.model;

import kotlinx.serialization.KSerializer;

public final class SpecSerializers {
    /**
     * Used as OptionalTextHolder.Companion; returns the FEListItemConfigSerializer singleton.
     */
    public final KSerializer serializer() {
        return FEListItemConfigSerializer.INSTANCE;
    }
}
