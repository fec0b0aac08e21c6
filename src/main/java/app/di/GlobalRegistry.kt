package app.di

import org.koin.core.Koin

/**
 * The DI container's global context: the container started by VeraApplication.initKoin, published
 * under lock so that only one is ever started.
 */
object GlobalRegistry {
    @JvmField
    val lock = Any()

    @Volatile
    @JvmStatic
    var current: Koin? = null
}
