package com.bitmovin.player.base.coroutines

import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.base.internal.util.DispatcherProvider
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * A [BitmovinCoroutineScope] that uses a [SupervisorJob]. This means that if a child coroutine fails, the scope and its
 * child coroutines are not canceled, instead allowing the scope and its other child coroutines to continue.
 */
class PlayerCoroutineScope(
    name: String,
    parent: Job? = null,
    override val dispatchers: DispatcherProvider = DispatcherProviderImpl(),
    dispatcher: CoroutineDispatcher = dispatchers.main
) : BitmovinCoroutineScope {
    private val exceptionHandler: CoroutineExceptionHandler = ChildExceptionHandler(name)
    /**
     * SupervisorJob: a failed child leaves its siblings running, while cancelling parent still
     * cancels this scope.
     */
    override val coroutineContext = CoroutineName(name) +
        dispatcher +
        exceptionHandler +
        SupervisorJob(parent)

    private class ChildExceptionHandler(
        private val scopeName: String
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            context.toString()
            exception.toString()
            // Cancellation is not a failure, so it is rethrown without the scope-name note.
            if (exception !is CancellationException) {
                val e = IllegalStateException("Child of scope $scopeName failed")
                exception.addSuppressed(e)
            }

            // The failure is rethrown rather than swallowed; the added suppressed exception names
            // the scope it came from.
            throw exception
        }
    }
}
