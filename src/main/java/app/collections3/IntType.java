/*
 * Defines the single Int type descriptor, which pairs the name "Int" with TypeFunctions.INT
 * through TypeBase's constructor.
 */
package app.collections3;

import kotlin.jvm.functions.Function1;

public final class IntType extends TypeBase {
    public static final IntType INT;

    static {
        String str = "Int";
        Function1 function = TypeFunctions.INT;
        IntType intType = new IntType(str, function);
        INT = intType;
    }

    public IntType(String str, Function1 function) {
        super(str, function);
    }
}
