/*
 * Defines the single Boolean type descriptor, which pairs the name "Boolean" with the
 * TypeFunctions.BOOLEAN function through TypeBase's constructor.
 */
package app.collections3;

import kotlin.jvm.functions.Function1;

public final class BooleanType extends TypeBase {
    public static final BooleanType BOOLEAN;

    static {
        String str = "Boolean";
        Function1 function = TypeFunctions.BOOLEAN;
        BooleanType booleanType = new BooleanType(str, function);
        BOOLEAN = booleanType;
    }

    public BooleanType(String str, Function1 function) {
        super(str, function);
    }
}
