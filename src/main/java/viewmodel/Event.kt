package viewmodel

/** A value that is handled once: the first read takes it, later reads get null. */
class Event<T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
