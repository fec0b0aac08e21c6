/*
 * Adapts an Annotations container into a sequence of its descriptors, so that
 * FilteredAnnotationList can pass it to flatMap when it chains delegates.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor

internal object AnnotationsFlattener : (Annotations) -> Sequence<AnnotationDescriptor> {
    override fun invoke(p1: Annotations): Sequence<AnnotationDescriptor> = p1.asSequence()
}
