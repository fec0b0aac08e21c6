package fe.model;

import kotlinx.serialization.Serializable;

@Serializable
public final class OptionalTextHolder {
    public static final SpecSerializers Companion = new SpecSerializers();
    public final String text;

    // Bit 0 of seen0 tells whether the field was present.
    public OptionalTextHolder(int seen0, String text) {
        if ((seen0 & 1) == 0) {
            // An absent field yields null even when a non-null text is passed.
            this.text = null;
        } else {
            this.text = text;
        }
    }
}
