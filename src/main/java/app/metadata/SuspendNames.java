/*
 * Holds the FqName for kotlin.suspend.
 */
package app.metadata;

public abstract class SuspendNames {
    public static final kotlin.reflect.jvm.internal.impl.name.FqName SUSPEND_FQN = new kotlin.reflect.jvm.internal.impl.name.FqName("kotlin.suspend");

    static {
        // Runs during class init after SUSPEND_FQN is assigned, because static initializers run in
        // source order.
        new kotlin.reflect.jvm.internal.impl.name.CallableId(kotlin.reflect.jvm.internal.impl.builtins.StandardNames.BUILT_INS_PACKAGE_FQ_NAME, kotlin.reflect.jvm.internal.impl.name.Name.identifier("suspend"));
    }
}
