package parameters

import kotlin.reflect.KClass

open class ParametersHolder(
    val values: List<Any?> = ArrayList(),
) {
    var index = 0

    val preferFirst: Boolean? = null

    // Returns the value at the current index when it matches, moving on while later values remain.
    fun takeNext(clazz: KClass<*>): Any? {
        val value = values[index].takeIf { clazz.isInstance(it) }
        if (value != null && index < values.lastIndex) index++
        return value
    }

    /**
     * With preferFirst true only the current index is checked; with null it is checked first;
     * otherwise the first matching value anywhere wins.
     */
    open fun findByClass(clazz: KClass<*>): Any? {
        // Guards the index lookup in takeNext, which would throw on an empty list.
        if (values.isEmpty()) return null

        if (preferFirst == true) return takeNext(clazz)

        val current = (if (preferFirst == null) takeNext(clazz) else null) ?: values.find { clazz.isInstance(it) }
        return current
    }

    final override fun toString(): String {
        return "DefinitionParameters" + values.toList()
    }
}
