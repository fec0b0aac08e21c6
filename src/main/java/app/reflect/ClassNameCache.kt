package app.reflect

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/** Thread-safe cache from a KClass to the name of its Java class. */
object ClassNameCache {
    val cache = ConcurrentHashMap<KClass<*>, String>()

    /**
     * Under contention the lambda may run more than once, but only one stored name is kept.
     */
    fun getClassName(k: KClass<*>): String =
        cache.getOrPut(k) { k.java.name }
}
