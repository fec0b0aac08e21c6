/*
 * Maps MonetizationType ordinals to case numbers: TVOD 1, TLIVE 2, SLIVE 3, SVOD 4 and FLIVE 5;
 * any other constant maps to 0.
 */
package app.catalog;

import uy.com.tordevel.cds.enums.MonetizationType;

public abstract class MonetizationTypeMap {
    public static final int[] $SwitchMap$uy$com$tordevel$cds$enums$MonetizationType;

    static {
        int[] iArr = new int[MonetizationType.values().length];
        // Each entry has its own try, so a constant missing at runtime skips only that entry and
        // does not fail class loading.
        try {
            iArr[MonetizationType.TVOD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MonetizationType.TLIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MonetizationType.SLIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MonetizationType.SVOD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MonetizationType.FLIVE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$uy$com$tordevel$cds$enums$MonetizationType = iArr;
    }
}
