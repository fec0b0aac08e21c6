/*
 * Describes polymorphic values of subclasses of a base class as a two-element structure: a string
 * "type" and a contextual "value" named after the base class. The descriptor is built lazily on
 * first access, so annotations stored by the secondary constructor are already set when it is
 * read.
 */
package serialization

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlin.reflect.KClass
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

/**
 * Serializer for polymorphic values whose type is a subclass of [baseClass].
 */
public class PolymorphicSerializer<T : Any>(
    override val baseClass: KClass<T>
) : AbstractPolymorphicSerializer<T>() {

    /**
     * PUBLICATION lets concurrent first readers each build it; only one result is kept.
     */
    override val descriptor: SerialDescriptor
            by lazy(LazyThreadSafetyMode.PUBLICATION) {
                buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) {
                    element("type", String.serializer().descriptor)
                    element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<${baseClass.simpleName}>", SerialKind.CONTEXTUAL))
                    annotations = _annotations
                }
            }

    // Annotations of the base class; empty unless given to the secondary constructor.
    private var _annotations: List<Annotation> = emptyList()

    /**
     * Stores base-class annotations for the descriptor.
     */
    public constructor(baseClass: KClass<T>, classAnnotations: Array<Annotation>) : this(baseClass) {
        _annotations = classAnnotations.asList()
    }

    override fun toString(): String =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
