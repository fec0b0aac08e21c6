package concurrency

/** A lock that can be taken and released. */
interface LockHandle {
    fun lock()

    fun unlock()
}
