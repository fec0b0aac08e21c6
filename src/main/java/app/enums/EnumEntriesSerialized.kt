package app.enums

import kotlin.enums.enumEntries
import java.io.Serializable

/** Serialized form of [EnumEntriesList]: keeps only the enum class and rebuilds the entries from it. */
class EnumEntriesSerialized<E : Enum<E>> public constructor(entries: Array<E>) : Serializable {
    private val enumClass: Class<E>

    /**
     * Rebuilds the list from the constants of the class that is loaded when the object is read
     * back.
     */
    private fun readResolve(): Any {
        val enumClass: Array<E> = enumClass.enumConstants
        return enumEntries(enumClass)
    }

    init {
        // The array's component type is the enum class, and only that class is serialized, not the
        // constants.
        enumClass = entries.javaClass.componentType!! as Class<E>
    }

    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
