/*
 * Provides a single shared Annotations container with no entries: it reports empty, iterates
 * nothing and finds nothing. Only hasAnnotation is handed to ServiceLocator, together with this
 * instance.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import app.compat.ServiceLocator
import kotlin.reflect.jvm.internal.impl.name.FqName

internal object EmptyAnnotations : Annotations {
    override fun isEmpty(): Boolean = true

    override fun iterator(): Iterator<AnnotationDescriptor> {
        return emptyList<AnnotationDescriptor>().iterator()
    }

    override fun hasAnnotation(fqName: FqName): Boolean {
        return ServiceLocator.hasAnnotation(this, fqName)
    }

    override fun toString(): String {
        return "EMPTY"
    }

    /**
     * Always null, which agrees with isEmpty returning true.
     */
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        return null
    }
}
