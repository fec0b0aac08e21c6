/*
 * The four function class kinds, each tied to a built-in package and a base name.
 * FunctionTypeConstructor relies on this declaration order through ordinal(), so the entries must
 * not be reordered.
 */
package reflect.types;

import app.compat.ByteStrings;

import builtins.BuiltInNames;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public enum FunctionClassKind {
    Function(BuiltInNames.functionsPackage, "Function"),
    SuspendFunction(BuiltInNames.suspendFunctionsPackage, "SuspendFunction"),
    KFunction(BuiltInNames.reflectPackage, "KFunction"),
    KSuspendFunction(BuiltInNames.reflectPackage, "KSuspendFunction");

    public static final ByteStrings entriesCache = new ByteStrings(3);
    public final FqName packageName;
    public final String typeName;

    FunctionClassKind(FqName fqName, String str) {
        this.packageName = fqName;
        this.typeName = str;
    }

    /**
     * Appends the arity to the base name, so Function with 2 yields Function2.
     */
    public final Name numberedName(int i) {
        return Name.of(this.typeName + i);
    }
}
