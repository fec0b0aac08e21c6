package app.metadata2

import F2.y_2
import X2.s_2
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

/**
 * Callable reference to `loadFunction`, invoked with the deserializer and the function proto.
 */
class LoadFunctionReference(arity: Int) :
    FunctionReference(arity),
    (s_2, y_2) -> Any? {

    override val name: String
        get() = "loadFunction"

    override fun getOwner(): KDeclarationContainer = s_2::class

    /**
     * JVM descriptor of the referenced function, used for reflection and equality of the
     * reference.
     */
    override fun getSignature(): String =
        "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    /**
     * Calls e on the deserializer with the proto, which is what the name and signature above
     * describe.
     */
    override fun invoke(p0: s_2, p1: y_2): Any? = p0.e(p1)

    companion object {
        // One shared instance with arity 2, matching the two parameters of invoke.
        @JvmField
        val instance = LoadFunctionReference(2)
    }
}
