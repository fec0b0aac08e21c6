/*
 * Four modality kinds, each carrying a fixed number from 0 to 3 that getNumber returns for
 * protobuf enum encoding.
 */
package app.garvirix;

import kotlin.reflect.jvm.internal.impl.protobuf.Internal.EnumLite;

public enum Modality implements EnumLite {
    FINAL(0),
    OPEN(1),
    ABSTRACT(2),
    SEALED(3);

    public final int number;

    Modality(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
