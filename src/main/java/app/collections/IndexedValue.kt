package app.collections

/**
 * Represents a value with its index in the original collection.
 */
data class IndexedValue(val index: Int, val value: Any?)
