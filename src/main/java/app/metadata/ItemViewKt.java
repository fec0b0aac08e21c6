/*
 * Builds, once at class initialization, int tables that map an enum's ordinal to the case number a
 * switch uses, for Kotlin metadata enums such as Modality, Visibility, Class.Kind, Variance and
 * Projection. Each table is sized by its source's length, so any index not written stays 0. Every
 * store sits in its own try block that catches NoSuchFieldError, so one failed entry leaves the
 * others in place. Two of the tables are published through the static fields, which callers read
 * as switch lookups.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type.Argument.Projection;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter.Variance;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Visibility;

// Ordinal-to-case tables for switch statements; only some are kept in fields.
public abstract class ItemViewKt {
    /**
     * Modality table: ordinals 0 to 3 map straight to cases 1 to 4, so a Modality with ordinal 2
     * selects case 3.
     */
    public static final int[] $SwitchMap$F2$A_2;
    /**
     * Ordinal i maps to case i + 1 for i from 0 to 6, so ordinal 6 selects case 7.
     */
    public static final int[] $SwitchMap$F2$f0_2;

    static {
        // Entry i holds the case label for ordinal i; 0, the array default, matches no case. Each
        // array must be long enough for its highest index. kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Modality needs at least 4 constants.
        // Otherwise ArrayIndexOutOfBoundsException escapes the catch and class init fails.
        int[] ordinals = new int[kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Modality.values().length];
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
        // Assigned only after all four stores, so readers see the filled table once class init
        // completes.
        $SwitchMap$F2$A_2 = ordinals;
        // Not in identity order: index 0 gets case 1, index 2 case 2, index 3 case 3 and index 1
        // case 4, so this array needs at least four entries or init fails.
        int[] unboxedFourOrdinals = new int[q.f.c(4).length];
        try {
            unboxedFourOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            unboxedFourOrdinals[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            unboxedFourOrdinals[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            unboxedFourOrdinals[1] = 4;
        } catch (NoSuchFieldError e) {}
        // Visibility table with a reordered mapping: ordinal 4 gives case 3, ordinals 2 and 3 give
        // cases 4 and 5, and ordinals 0, 1 and 5 give 1, 2 and 6. Visibility needs at least six
        // constants.
        int[] sixOrdinals = new int[Visibility.values().length];
        try {
            sixOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sixOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sixOrdinals[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sixOrdinals[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sixOrdinals[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sixOrdinals[5] = 6;
        } catch (NoSuchFieldError e) {}
        // This table is sized by kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class.Kind, not f0_2, yet it is stored in $SwitchMap$F2$f0_2.
        int[] sevenOrdinals = new int[kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class.Kind.values().length];
        try {
            sevenOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sevenOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sevenOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sevenOrdinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sevenOrdinals[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sevenOrdinals[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            sevenOrdinals[6] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$F2$f0_2 = sevenOrdinals;
        // Identity order, index i to case i + 1 for six indexes, so this array needs at least six
        // entries.
        int[] unboxedSixOrdinals = new int[q.f.c(6).length];
        try {
            unboxedSixOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            unboxedSixOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            unboxedSixOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            unboxedSixOrdinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            unboxedSixOrdinals[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            unboxedSixOrdinals[5] = 6;
        } catch (NoSuchFieldError e) {}
        // Variance table: ordinals 0, 1 and 2 map to cases 1, 2 and 3; Variance needs three or
        // more constants.
        int[] threeOrdinals = new int[Variance.values().length];
        try {
            threeOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            threeOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            threeOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Projection table: ordinals 0 to 3 map to cases 1 to 4; Projection needs at least four
        // constants.
        int[] fourOrdinals = new int[Projection.values().length];
        try {
            fourOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fourOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fourOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            fourOrdinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Rotated order: index 1 gives case 1, index 2 case 2 and index 0 case 3.
        int[] unboxedThreeOrdinals = new int[q.f.c(3).length];
        try {
            unboxedThreeOrdinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            unboxedThreeOrdinals[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            unboxedThreeOrdinals[0] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
