/*
 * Defines the single Unit type descriptor, which pairs the name "Unit" with TypeFunctions.UNIT
 * through TypeBase's constructor.
 */
package app.collections3;

import kotlin.jvm.functions.Function1;

public final class UnitType extends TypeBase {
    public static final UnitType UNIT;

    static {
        String str = "Unit";
        Function1 function = TypeFunctions.UNIT;
        UnitType unitType = new UnitType(str, function);
        UNIT = unitType;
    }

    public UnitType(String str, Function1 function) {
        super(str, function);
    }
}
