package app.metadata2

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

/**
 * Callable reference to `loadFunction`, invoked with the deserializer and the function proto.
 */
class LoadFunctionReference(arity: Int) :
    FunctionReference(arity),
    (MemberDeserializer, Function) -> Any? {

    override val name: String
        get() = "loadFunction"

    override fun getOwner(): KDeclarationContainer = MemberDeserializer::class

    /**
     * JVM descriptor of the referenced function, used for reflection and equality of the
     * reference.
     */
    override fun getSignature(): String =
        "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    /**
     * Calls loadFunction on the deserializer with the proto, which is what the name and signature above
     * describe.
     */
    override fun invoke(p0: MemberDeserializer, p1: Function): Any? = p0.loadFunction(p1)

    companion object {
        // One shared instance with arity 2, matching the two parameters of invoke.
        @JvmField
        val instance = LoadFunctionReference(2)
    }
}
