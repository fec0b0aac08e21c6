/*
 * Implements Annotations in three modes chosen by the integer kind that the constructors set: 0
 * wraps a plain descriptor list, 1 chains several Annotations delegates, and any other value (2
 * from the FqName constructor) stands for a single marker name. Every override branches on kind
 * and casts value to the matching type, so kind and value must agree or a ClassCastException
 * follows. In chained mode, iteration, lookup and emptiness walk the delegates in list order. Kind
 * 0 and marker mode hand hasAnnotation to ServiceLocator, and kind 0 does the same for
 * findAnnotation.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import app.compat.ServiceLocator
import app.markers.MarkerAnnotation
import kotlin.reflect.jvm.internal.impl.name.FqName

internal class FilteredAnnotationList : Annotations {
    /**
     * Mode selector: 0, 1 or anything else, and it never changes after construction.
     */
    private val kind: Int
    /**
     * Holds a List for kinds 0 and 1 and an FqName otherwise; its type must match kind, since each
     * method casts it without checking.
     */
    private val value: Any

    /**
     * Reports only [fqNameToMatch], resolved to [MarkerAnnotation]; iterates as empty.
     */
    constructor(fqNameToMatch: FqName) {
        this.value = fqNameToMatch
        this.kind = 2
    }

    /**
     * Wraps [list]: annotation descriptors when [kind] is 0, delegate [Annotations] when it is 1.
     */
    constructor(list: List<*>, kind: Int) {
        // kind is stored as given, so it must describe what list holds, because every method casts
        // by it.
        this.value = list
        this.kind = kind
    }

    /**
     * Combines the given [annotations] delegates.
     */
    constructor(annotations: Array<Annotations>) {
        // toList copies the array, so later writes to the array are not seen here.
        this.value = annotations.toList()
        this.kind = 1
    }

    override fun isEmpty(): Boolean {
        // Chained mode is empty only when no delegate holds an annotation, for example one
        // non-empty delegate among two gives false; marker mode reports non-empty even though its
        // iterator yields nothing.
        when (this.kind) {
            0 -> {
                val list = this.value as List<AnnotationDescriptor>
                return list.isEmpty()

            }
            1 -> {
                val list = value as List<Annotations>
                return if (list is Collection && list.isEmpty()) {
                    true
                } else {
                    list.all { it.isEmpty() }
                }
            }
            else -> return false
        }
    }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        when (this.kind) {
            0 -> {
                val list = this.value as List<AnnotationDescriptor>
                return list.iterator()

            }
            1 -> {
                val list = this.value as List<Annotations>
                val m = list.asSequence()
                // Concatenates each delegate's descriptors lazily in list order, so a delegate is
                // iterated only after the previous one is used up.
                return m.flatMap(AnnotationsFlattener).iterator()
            }
            else -> return emptyList<AnnotationDescriptor>().iterator()
        }
    }

    override fun hasAnnotation(fqName: FqName): Boolean {
        when (this.kind) {
            0 -> return ServiceLocator.hasAnnotation(this, fqName)

            1 -> {
                val list = this.value as List<Annotations>
                // Stops at the first delegate that reports the name.
                return list.asSequence().any { it.hasAnnotation(fqName) }
            }
            else -> {
                return ServiceLocator.hasAnnotation(this, fqName)
            }
        }
    }

    override fun toString(): String {
        // Only kind 0 prints its list; the other kinds fall back to the default object string.
        when (this.kind) {
            0 -> return (this.value as List<AnnotationDescriptor>).toString()

            else -> {
                return super.toString()
            }
        }
    }

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        when (this.kind) {
            0 -> {
                return ServiceLocator.findAnnotation(this, fqName)
            }

            1 -> {
                val list = this.value as List<Annotations>
                val annotations = list.asSequence()
                // mapNotNull on a sequence is lazy, so firstOrNull queries delegates only until
                // one returns a descriptor; with [A, B] where A finds the name, B is never asked.
                val query: Sequence<AnnotationDescriptor> = annotations.mapNotNull {
                    it.findAnnotation(fqName)
                }
                return query.firstOrNull()
            }
            else -> {
                // Answers only the exact stored name, returning the shared MarkerAnnotation
                // object; any other name gives null.
                if (fqName == this.value as FqName) return MarkerAnnotation
                return null
            }
        }
    }

}
