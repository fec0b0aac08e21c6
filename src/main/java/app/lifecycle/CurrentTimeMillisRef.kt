/*
 * Wraps System.currentTimeMillis as a function object, shared through one companion instance.
 */
package app.lifecycle

// Function reference to System.currentTimeMillis
class CurrentTimeMillisRef : () -> Long {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }

    companion object {
        val instance = CurrentTimeMillisRef()
    }
}
