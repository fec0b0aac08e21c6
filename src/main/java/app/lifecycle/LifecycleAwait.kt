package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Lifecycle-aware coroutine utilities.
 */
object LifecycleAwait {

    // Suspends until the lifecycle is at least STARTED; the observer is removed afterwards.
    suspend fun awaitStarted(lifecycle: Lifecycle) {
        // Already started: return without registering an observer.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        var observer: LifecycleObserver? = null
        try {
            suspendCancellableCoroutine<Unit> { cont ->
                val startObserver = StartObserver(cont)
                observer = startObserver
                lifecycle.addObserver(startObserver)
            }
        } finally {
            // Runs whether the wait completes or is cancelled, so the observer is always removed.
            observer?.let { lifecycle.removeObserver(it) }
        }
    }
}
