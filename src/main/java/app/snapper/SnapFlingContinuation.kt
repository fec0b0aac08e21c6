/*
 * Holds the suspended state of SnapFlingHandler.flingToIndex. On resume it stores the result, sets
 * the top bit of resultFlags and calls flingToIndex again with itself as continuation.
 */
package app.snapper

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation

class SnapFlingContinuation(private val outer: SnapFlingHandler, completion: Continuation<Any?>?) : ContinuationImpl(completion)
{
    var currentTarget: SnapFlingHandler? = null
    var currentStore: Any? = null
    var result: Any? = null
    var resultFlags: Int = 0
    
    override fun invokeSuspend(result: Any?): Any?
    {
        this.result = result
        resultFlags = resultFlags or Int.MIN_VALUE
        return outer.flingToIndex(null, null, 0, 0.0f, false, this)
    }
}
