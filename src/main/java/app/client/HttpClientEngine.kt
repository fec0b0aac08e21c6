/*
 * Runs an Android engine request inside its own job, parented to the request's execution context.
 * The calling coroutine's cancellation is forwarded to that job, and the call is executed
 * asynchronously on the engine's scope and awaited.
 */
package app.client

import io.ktor.client.engine.HttpClientEngineCapability
import java.io.Closeable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

interface HttpClientEngine : CoroutineScope, Closeable {

    /**
     * Engines that do not override this report no capabilities.
     */
    public fun supportedCapabilities(): Set<HttpClientEngineCapability<*>> {
        return emptySet()
    }

    public companion object {
        @OptIn(InternalCoroutinesApi::class)
        public suspend fun executeInScope(engine: io.ktor.client.engine.android.AndroidClientEngine, data: io.ktor.client.request.HttpRequestData): Any {
            // Throws ClassCastException if data.executionContext is not a Job.
            val parentJob = data.executionContext as Job
            // Because it is a child of the request's job, cancelling the execution context also
            // cancels the call.
            val callJob = Job(parentJob)
            val callContext = engine.coroutineContext + callJob + ClientAttributes.callContextKey

            // Tie the call job to the job of the calling coroutine
            val userJob = coroutineContext[Job]
            if (userJob != null) {
                // onCancelling makes cancellation propagate as soon as the caller starts
                // cancelling. invokeImmediately runs the handler at once if the caller is already
                // cancelled.
                val cleanupHandle = userJob.invokeOnCompletion(onCancelling = true, invokeImmediately = true) { cause ->
                    if (cause != null) callJob.cancel()
                }
                // Removes the handler once the call finishes, so the caller's job stops
                // referencing it.
                callJob.invokeOnCompletion { cleanupHandle.dispose() }
            }

            return engine.async(callContext + CallContextElement(callContext)) {
                // An engine whose job is missing or no longer active counts as closed.
                if (!(engine.coroutineContext[Job]?.isActive ?: false)) {
                    throw io.ktor.client.engine.ClientEngineClosedException()
                }
                engine.execute(data)
            }.await()
        }
    }
}
