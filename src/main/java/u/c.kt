/*
 * Continuation for a suspending call made with an EngineInterceptor, holding fields for values
 * kept across suspension. On resumption it stores the result in s, sets the sign bit of u_4 and
 * calls i.b again with t and itself. The file-level suppression lets it extend the internal
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import coil.intercept.EngineInterceptor
import coil.request.ImageRequest

class c(val t: EngineInterceptor, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var k: EngineInterceptor? = null
    var l: ImageRequest? = null
    var m: Any? = null
    var n: Any? = null
    var o: Ref.ObjectRef<*>? = null
    var p: Ref.ObjectRef<*>? = null
    var q: Ref.ObjectRef<*>? = null
    var r: Ref.ObjectRef<*>? = null
    var s: Any? = null
    var u_4 = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Only s and u_4 change here; i.b receives null for the remaining arguments.
        this.s = result.value
        // The sign bit marks the call as a resumption
        u_4 = u_4 or Int.MIN_VALUE
        return i.b(t, null, null, null, null, this)
    }
}
