/*
 * Two-state suspend lambda that reads three Ref.ObjectRef holders and passes their contents to
 * i.a, together with l, o, p, r and itself. State k moves from 0 to 1 before the call, so if i.a
 * suspends, the next resumption returns its result unchanged. Any other state throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

import coil.request.Options
import coil.ComponentRegistry
import coil.EventListener
import coil.fetch.SourceResult
import coil.intercept.EngineInterceptor
import coil.request.ImageRequest

class d(
    val l: EngineInterceptor,
    val m: Ref.ObjectRef<*>,
    val n: Ref.ObjectRef<*>,
    val o: ImageRequest,
    val p: Any?,
    val q: Ref.ObjectRef<*>,
    val r: EventListener,
    completion: Continuation<Any?>?
) :
    SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    var k = 0

    /**
     * Builds a fresh copy with the same captured values for every start; the value argument is
     * ignored.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        d(
            l,
            m,
            n,
            o,
            p,
            q,
            r,
            completion as Continuation<Any?>
        ) as Continuation<Unit>

    /**
     * Starts the fresh copy with a Unit result, which enters state 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as d)
            .invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        return when (k) {
            0 -> {
                result.getOrThrow()
                // Each cast throws if its ref is still null or holds another type.
                val mapped = m.element as SourceResult
                val fetched = n.element as ComponentRegistry
                val options = q.element as Options
                // k is set before the call so that a resumption after suspension takes branch 1.
                k = 1
                val outcome = i.a(l, mapped, fetched, o, p, options, r, this)
                if (outcome == coroutineSuspended) {
                    return coroutineSuspended
                }
                outcome
            }
            1 -> {
                // getOrThrow rethrows a failure from the suspended call; otherwise its value is
                // returned.
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
