package serialization

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

/**
 * Serializer for polymorphic values whose type is a subclass of [baseClass].
 */
public class PolymorphicSerializer<T : Any>(
    override val baseClass: KClass<T>
) : AbstractPolymorphicSerializer<T>() {

    /**
     * PUBLICATION may build the descriptor more than once under contention, but every caller sees
     * the first stored result.
     */
    override val descriptor: SerialDescriptor
            by lazy(LazyThreadSafetyMode.PUBLICATION) { buildSerialDescriptor("kotlinx.serialization.Polymorphic") }

    // Annotations of the base class; empty unless given to the secondary constructor.
    private var _annotations: List<Annotation> = emptyList()

    /**
     * Only this constructor sets the annotations, and it reads them from the array once.
     */
    public constructor(baseClass: KClass<T>, classAnnotations: Array<Annotation>) : this(baseClass) {
        _annotations = classAnnotations.asList()
    }

    override fun toString(): String =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
