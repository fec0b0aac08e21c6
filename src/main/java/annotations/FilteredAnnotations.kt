/*
 * Presents a view of another Annotations container that shows only the annotations whose name the
 * predicate accepts. Emptiness and iteration walk the delegate on each call and test every name.
 * Name lookups test the predicate first and ask the delegate only when it passes.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import app.types.MediaStatusHelper

internal class FilteredAnnotations(
    private val delegate: Annotations,
    private val predicate: MediaStatusHelper
) : Annotations {
    override fun isEmpty(): Boolean
    {
        for (it in delegate)
        {
            val fqName = it.fqName
            // Descriptors without a name are skipped; the loop returns false at the first accepted
            // one.
            if (fqName != null && predicate(fqName)) return false
        }
        return true
    }

    override fun iterator(): Iterator<AnnotationDescriptor>
    {
        // Builds a fresh list on each call, so the iterator is a snapshot of the delegate at that
        // moment.
        val result = mutableListOf<AnnotationDescriptor>()
        for (it in delegate)
        {
            val fqName = it.fqName
            if (fqName != null && predicate(fqName)) result.add(it)
        }
        return result.iterator()
    }

    override fun hasAnnotation(fqName: FqName): Boolean
    {
        // Short-circuits, so a rejected name never reaches the delegate.
        return predicate(fqName) && delegate.hasAnnotation(fqName)
    }

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor?
    {
        return if (predicate(fqName)) delegate.findAnnotation(fqName) else null
    }
}
