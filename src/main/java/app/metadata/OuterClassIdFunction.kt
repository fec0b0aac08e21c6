/*
 * Function object that maps a ClassId to its outer class id, or to null.
 */
package app.metadata

import org.jetbrains.kotlin.name.ClassId

object OuterClassIdFunction : (ClassId) -> ClassId? {
    override fun invoke(p1: ClassId): ClassId? {
        return p1.outerClassId
    }
}
