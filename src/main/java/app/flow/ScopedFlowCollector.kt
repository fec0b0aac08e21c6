/*
 * Wraps a FlowCollector, forwarding each emit to it, and runs a block in a ScopeCoroutine built on
 * that collector and the caller's context.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlin.coroutines.coroutineContext

internal class ScopedFlowCollector<T>(
	private val collector: FlowCollector<T>,
	private val block: suspend FlowCollector<T>.() -> Unit
) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		collector.emit(value)
	}

	suspend fun runBlock() {
		val coroutine = ScopeCoroutine(collector, coroutineContext)
		try {
			coroutine.block()
		} catch (e: Throwable) {
			// Releases the intercepted continuation before rethrowing, as the success path does
			// below.
			coroutine.releaseIntercepted()
			throw e
		}
		coroutine.releaseIntercepted()
		// Nested collectors run their own blocks after this one
		if (collector is ScopedFlowCollector<*>) {
			collector.runBlock()
		}
	}
}
