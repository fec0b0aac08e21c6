package app.collections

import app.sequences.LimitedCollection
import app.util.CollectionChecks

/**
 * A read-only iterator whose behaviour is selected by [mode]:
 *
 *  - [mode] = 0 wraps [iterator] and hands back each element as an
 *    [IndexedValue]. [remaining] carries the next index.
 *  - [mode] = 1 skips the first [remaining] elements of [iterator] and then
 *    returns the rest.
 *  - [mode] = 2 returns at most [remaining] elements of [iterator].
 */
class CountedIterator private constructor(
    private val mode: Int,
    private val iterator: Iterator<Any?>,
    private var remaining: Int
) : Iterator<Any?> {

    constructor(iterator: Iterator<Any?>) : this(0, iterator, 0)

    /**
     * A limit of zero or less skips nothing.
     */
    constructor(coll: LimitedCollection) : this(1, coll.items.iterator(), coll.limit)

    constructor(list: LimitedCollection, @Suppress("UNUSED_PARAMETER") dummy: Byte) : this(2, list.items.iterator(), list.limit)

    /**
     * In mode 1 this call performs the skip, so it advances the source iterator.
     */
    override fun hasNext(): Boolean = when (mode) {
        0 -> iterator.hasNext()
        1 -> {
            // Drop the remaining leading elements first, then defer to the
            // source iterator.
            while (remaining > 0 && iterator.hasNext()) {
                iterator.next()
                remaining--
            }
            iterator.hasNext()
        }
        else -> remaining > 0 && iterator.hasNext()
    }

    override fun next(): Any? = when (mode) {
        0 -> {
            // Read the index before incrementing; a negative value means the
            // running index has overflowed.
            val indexAndIncrement = remaining
            remaining++
            if (indexAndIncrement < 0) {
                CollectionChecks.throwIndexOverflow()
            }
            IndexedValue(indexAndIncrement, iterator.next())
        }
        1 -> {
            // The skip is repeated here so next() works without a prior hasNext() call.
            while (remaining > 0 && iterator.hasNext()) {
                iterator.next()
                remaining--
            }
            iterator.next()
        }
        else -> {
            // The limit ends iteration even if the source has more: limit 2 over five elements
            // returns two, then throws. A source that runs out first throws from its own next().
            if (remaining == 0) throw NoSuchElementException()
            remaining--
            iterator.next()
        }
    }
}
