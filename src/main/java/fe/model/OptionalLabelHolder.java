package fe.model;

import kotlinx.serialization.Serializable;

@Serializable
public final class OptionalLabelHolder {
    public static final MediaSerializers Companion = new MediaSerializers();
    public final String label;

    // Bit 0 of seen0 tells whether the field was present.
    public OptionalLabelHolder(int seen0, String label) {
        if ((seen0 & 1) == 0) {
            // An absent field yields null even when a non-null label is passed.
            this.label = null;
        } else {
            this.label = label;
        }
    }
}
