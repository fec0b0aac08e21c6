package app.compat

/** Builds the synchronized lazy values the holders keep. */
object LazyUtils {
    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
}
