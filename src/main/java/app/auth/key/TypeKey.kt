/*
 * A Koin qualifier named after a class, with the name taken from ClassNameCache. Equality and
 * hashing use only that name and require the exact TypeKey class, so keys built from the same type
 * match in lookups. toString wraps the name as q:'name'.
 */
package app.auth.key

import org.koin.core.qualifier.Qualifier
import app.reflect.ClassNameCache
import kotlin.reflect.KClass

class TypeKey(type: KClass<*>) : Qualifier {
    @JvmField
    val value: String = ClassNameCache.getClassName(type)

    override fun getValue(): String {
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val other2 = other as TypeKey
        if (value != other2.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("q:'")
        builder.append(value)
        builder.append('\'')
        return builder.toString()
    }
}
