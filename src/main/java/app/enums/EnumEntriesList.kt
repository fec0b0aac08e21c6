/*
 * Wraps an enum's constant array as a read-only, random-access list whose membership and index
 * lookups use each constant's ordinal instead of scanning. Serialization swaps in an
 * EnumEntriesSerialized through writeReplace, and readObject rejects direct deserialization, so
 * only the proxy path rebuilds a list.
 */
package app.enums

import kotlin.enums.EnumEntries
import app.collections.ArrayConversions
import kotlin.collections.AbstractList
import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable
import java.util.RandomAccess

/** Read-only list of an enum's constants; serialized through [EnumEntriesSerialized]. */
public class EnumEntriesList<E : Enum<E>>(entries: Array<E>) : AbstractList<E>(), EnumEntries<E>, RandomAccess, Serializable {
    private val entries: Array<E>

    override fun contains(element: E): Boolean =
        ArrayConversions.getOrNull(element.ordinal, entries) === element

    override fun get(index: Int): E {
        AbstractList.Companion.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override val size: Int get() = entries.size

    override fun indexOf(element: E): Int {
        val index: Int = element.ordinal
        // The ordinal is the only candidate index: a constant with ordinal 2 returns 2 only if
        // that same instance is stored at slot 2, otherwise -1.
        return if (ArrayConversions.getOrNull(index, entries) === element) index else -1
    }

    override fun lastIndexOf(element: E): Int = indexOf(element)

    @Throws(InvalidObjectException::class)
    private fun readObject(input: ObjectInputStream): Unit {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

    init {
        this.entries = entries
    }
}
