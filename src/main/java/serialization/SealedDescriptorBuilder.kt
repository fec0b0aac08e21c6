/*
 * Builds sealed-class descriptors in two nested stages: the outer builder (type 0) creates the
 * contextual "value" descriptor with a second instance of itself set to type 1, so the subclass
 * elements end up inside "value" rather than beside "type".
 */
package serialization

import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.StringSerializer

/**
 * Fills the descriptor of a sealed class serializer: type 0 adds the "type" and "value" elements,
 * any other type adds one element per subclass.
 */
class SealedDescriptorBuilder(
    private val owner: SealedClassSerializer<*>, private val type: Int
) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        when (type) {
            0 -> {
                // All elements are added as required (the false flag) with no annotations.
                builder.element("type", StringSerializer.descriptor, emptyList(), false)
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Sealed<${owner.baseClass.simpleName}>",
                        SerialKind.CONTEXTUAL,
                        emptyArray<SerialDescriptor>(),
                        SealedDescriptorBuilder(owner, 1)
                    ),
                    emptyList(),
                    false
                )
                builder.annotations = emptyList()
            }
            else -> {
                // Each pair gives the element name and the subclass serializer whose descriptor is
                // used.
                owner.subclasses.forEach { (name, serializer) ->
                    builder.element(name, serializer.descriptor, emptyList(), false)
                }
            }
        }
    }
}
