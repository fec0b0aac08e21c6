/*
 * Identifies a type by its KType when one is present, and otherwise by its KClass.
 */
package app.typeinfo

import kotlin.reflect.KClass
import kotlin.reflect.KType

class TypeInfo(val type: KClass<*>, val kotlinType: KType?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeInfo) return false

        // A value with a KType never equals one without, even for the same class, and hashCode
        // makes the same choice so equal values hash alike.
        if (kotlinType == null) {
            if (other.kotlinType == null) return type == other.type
            return false
        }
        return kotlinType == other.kotlinType
    }

    override fun hashCode(): Int {
        return kotlinType?.hashCode() ?: type.hashCode()
    }

    override fun toString(): String {
        return "TypeInfo(${kotlinType ?: type})"
    }
}
