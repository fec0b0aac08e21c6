package app.metadata;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Visibility;

// Ordinal-to-case tables for switch statements.
public abstract class NoOpCallback {
    public static final int[] $SwitchMap$F2$z_2;
    public static final int[] $SwitchMap$F2$f0_2;

    static {
        // Entry i holds the case label for ordinal i; 0 matches no case. kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.MemberKind needs at least 4
        // constants, else init fails.
        int[] ordinals = new int[kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.MemberKind.values().length];
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$F2$z_2 = ordinals;
        int[] unboxedOrdinals = new int[q.f.c(4).length];
        try {
            unboxedOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            unboxedOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            unboxedOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            unboxedOrdinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Same layout as ItemViewKt's Visibility-sized table: index 4 gets case 3. Unlike ItemViewKt's
        // field of this name, it is sized by Visibility.
        int[] valueOrdinals = new int[Visibility.values().length];
        try {
            valueOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            valueOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            valueOrdinals[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            valueOrdinals[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            valueOrdinals[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            valueOrdinals[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$F2$f0_2 = valueOrdinals;
    }
}
