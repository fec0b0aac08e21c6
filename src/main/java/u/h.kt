@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import p3.A_2
import p3.y_2

import z.l_2

/**
 * Suspending lambda that turns r.a into a bitmap and applies the items of t in order. It returns a
 * new a_2 that keeps r's b, c and d.
 */
class h(
    val q: i,
    val r: a_2,
    val s: l_2,
    val t: List<*>,
    val u: o.c,
    val v: z.h,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var k: List<*>? = null
    var l: l_2? = null
    var m: Int = 0
    var n: Int = 0
    var o: Int = 0
    var p: Any? = null

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val listener = u
        val request = v
        val lambda = h(
            q, r, s,
            t, listener, request, completion as Continuation<Any?>
        )
        // The lambda argument is the coroutine scope. It is stored in p and cast to y_2 on every
        // entry.
        lambda.p = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as h).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        var index: Int
        val state = o
        val drawableResult = r

        var bitmap: Bitmap
        val options: l_2
        val count: Int
        val transformations: List<*>
        val scope: y_2

        // o is the resume label: 0 on the first entry and 1 after a step suspended. k, l, m and n
        // restore the loop position.
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            count = this.n
            val previousIndex = this.m
            options = this.l!!
            transformations = this.k!!
            scope = this.p as y_2

            bitmap = result.getOrThrow() as Bitmap
            A_2.m(scope.coroutineContext)
            index = previousIndex + 1
        } else {
            result.getOrThrow()
            scope = this.p as y_2

            val drawable = drawableResult.a
            options = this.s
            if (drawable is BitmapDrawable) {
                bitmap = drawable.bitmap

                // A bitmap with a null config is checked as ARGB_8888. Any config not in D.f.a,
                // and any drawable that is not a BitmapDrawable, is redrawn through X1.a_2.n using
                // s's fields.
                val config = bitmap.config ?: Bitmap.Config.ARGB_8888
                if (!D.f.a.contains(config)) {
                    bitmap = X1.a_2.n(drawable, options.b, options.d, options.e, options.f_3)
                }
            } else {
                bitmap = X1.a_2.n(drawable, options.b, options.d, options.e, options.f_3)
            }
            transformations = this.t
            count = transformations.size
            index = 0
        }

        // With an empty t the count is 0, so the bitmap is wrapped at once.
        if (index >= count) {
            val resources = v.a.resources
            val drawable2 = BitmapDrawable(resources, bitmap)
            val resultFlag = drawableResult.b
            return a_2(drawable2, resultFlag, drawableResult.c, drawableResult.d)
        }

        com.google.android.gms.internal.measurement.a_2.o(transformations[index])
        val dimensions = options.d
        // Loop state is saved before suspending, so a resumption continues at index plus one.
        this.p = scope
        this.k = transformations
        this.l = options
        this.m = index
        this.n = count
        this.o = 1
        throw NullPointerException()
    }
}
