/*
 * Describes an annotation by its name and argument map, with no source element, and resolves its
 * type from the built-ins only when the type is first read.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class LazyAnnotationDescriptor(
    val context: KotlinBuiltIns,
    override val fqName: FqName,
    override val allValueArguments: Map<*, *>
) : AnnotationDescriptor {
    override val source: SourceElement
        get() = SourceElement.NO_SOURCE

    /**
     * The built-in class lookup runs on the first read of type, not at construction; PUBLICATION
     * mode lets concurrent first reads each run it but keeps the first result.
     */
    private val lazyType = lazy(LazyThreadSafetyMode.PUBLICATION) { context.getBuiltInClassByFqName(fqName).defaultType }

    override val type: KotlinType
        get() = lazyType.value
}
