/*
 * A Koin qualifier whose value is always "_root_". Because equality and hashing use only that
 * value, every RootKey equals every other and hashes alike.
 */
package app.auth.key

import org.koin.core.qualifier.Qualifier

class RootKey : Qualifier {
    @JvmField
    val value: String = "_root_"

    override fun getValue(): String {
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RootKey) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
