/*
 * Carries a call's coroutine context as an element of another context. executeInScope attaches
 * one, so code can look it up by the companion key.
 */
package app.client

import kotlin.coroutines.CoroutineContext

class CallContextElement(
    val callContext: CoroutineContext
) : CoroutineContext.Element {

    override val key: CoroutineContext.Key<*>
        get() = Companion

    public companion object : CoroutineContext.Key<CallContextElement>
}
