@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

import z.l_2

/**
 * Two-argument suspending lambda that calls i.a once. It passes the elements of m, n and q, which
 * are read when the body first runs, not when the lambda is created.
 */
class d(
    val l: i,
    val m: Ref.ObjectRef<*>,
    val n: Ref.ObjectRef<*>,
    val o: z.h,
    val p: Any?,
    val q: Ref.ObjectRef<*>,
    val r: o.c,
    completion: Continuation<Any?>?
) :
    SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    /**
     * Resume label: 0 means the first run and 1 means resumed after i.a suspended. Any other value
     * means resume was called without invoke.
     */
    var k = 0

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

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as d)
            .invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        return when (k) {
            0 -> {
                // A failed result is rethrown before any element is read.
                result.getOrThrow()
                val mapped = m.element as t.m_2
                val fetched = n.element as o.b_2
                val options = q.element as l_2
                // The label is set before the call, so a resumption enters branch 1 and returns
                // the value delivered to it.
                k = 1
                val outcome = i.a(l, mapped, fetched, o, p, options, r, this)
                if (outcome == coroutineSuspended) {
                    return coroutineSuspended
                }
                outcome
            }
            1 -> {
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
