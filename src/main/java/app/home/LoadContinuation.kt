/*
 * Lets a suspended loadFavoriteGroup call continue on the owning view model. The extra fields hold
 * that call's saved request, references and flags between suspensions.
 */
package app.home

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation
import app.home2.HomeViewModel
import fe.model.FEListItem

class LoadContinuation(
    val owner: HomeViewModel,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var callback: ((Any?) -> Any?)? = null
    var resultRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>? = null
    var request: FEListItem? = null
    var isRetry = false
    var rowRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>? = null
    var result: Any? = null
    var stateBits: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit of stateBits marks the state as resumed before loadFavoriteGroup
        // runs again with this object and two null arguments.
        this.stateBits = stateBits or Int.MIN_VALUE
        return owner.loadFavoriteGroup(null, null, this)
    }
}
