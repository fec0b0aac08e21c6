/*
 * Keeps a bitmap-transformation pass for Coil's engine interceptor resumable across suspension.
 * Progress is held in o, which is 0 on the first entry and 1 after a step is saved. The list,
 * options, index and count are stored in k, l, m and n. Each resumption checks that the scope is
 * still active and picks up at the next index. When t is empty, the first entry goes straight to
 * wrapping the prepared bitmap using the resources of v's context. The file-level suppression
 * gives access to Coil's internal VALID_TRANSFORMATION_CONFIGS.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

import coil.EventListener
import coil.intercept.EngineInterceptor
import coil.request.ImageRequest
import coil.request.Options
import coil.transform.Transformation
import coil.util.DrawableUtils
import coil.util.VALID_TRANSFORMATION_CONFIGS

/**
 * Suspending lambda that turns r.drawable into a bitmap and applies the items of t in order. It returns a
 * new ExecuteResult that keeps r's isSampled, dataSource and diskCacheKey.
 */
class h(
    val q: EngineInterceptor,
    val r: EngineInterceptor.ExecuteResult,
    val s: Options,
    val t: List<*>,
    val u: EventListener,
    val v: ImageRequest,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Saved across suspension: k holds the list, l the options, m the index of the step in
     * progress and n the count; p holds the scope.
     */
    var k: List<*>? = null
    var l: Options? = null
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
        // The lambda argument is the coroutine scope. It is stored in p and cast to CoroutineScope on every
        // entry.
        lambda.p = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as h).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        var index: Int
        // o is 0 on the first entry and 1 after a saved step; any other value throws below.
        val state = o
        val drawableResult = r

        var bitmap: Bitmap
        val options: Options
        val count: Int
        val transformations: List<*>
        val scope: CoroutineScope

        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            count = this.n
            val previousIndex = this.m
            options = this.l!!
            transformations = this.k!!
            scope = this.p as CoroutineScope

            // On resumption the result is the previous step's bitmap: getOrThrow rethrows its
            // failure, and ensureActive throws CancellationException if the scope was cancelled.
            bitmap = result.getOrThrow() as Bitmap
            scope.coroutineContext.ensureActive()
            // Moves past the step just resumed: with m = 0 and n = 2 the index becomes 1 and the
            // loop goes on; with m = 1 it becomes 2 and the result is built.
            index = previousIndex + 1
        } else {
            result.getOrThrow()
            scope = this.p as CoroutineScope

            val drawable = drawableResult.drawable
            options = this.s
            // A BitmapDrawable whose config is accepted keeps its own bitmap, so nothing is
            // redrawn.
            if (drawable is BitmapDrawable) {
                bitmap = drawable.bitmap

                // A bitmap with a null config is checked as ARGB_8888. Any config not in VALID_TRANSFORMATION_CONFIGS,
                // and any drawable that is not a BitmapDrawable, is redrawn through DrawableUtils.convertToBitmap using
                // s's fields.
                val config = bitmap.config ?: Bitmap.Config.ARGB_8888
                if (!VALID_TRANSFORMATION_CONFIGS.contains(config)) {
                    bitmap = DrawableUtils.convertToBitmap(drawable, options.config, options.size, options.scale, options.allowInexactSize)
                }
            } else {
                bitmap = DrawableUtils.convertToBitmap(drawable, options.config, options.size, options.scale, options.allowInexactSize)
            }
            transformations = this.t
            // count is fixed from t's size here and restored from n on later entries, so the loop
            // bound stays the same across resumptions.
            count = transformations.size
            index = 0
        }

        // An empty t gives count 0, so the first entry returns at once with the prepared bitmap.
        if (index >= count) {
            val resources = v.context.resources
            // The new drawable takes the request context's resources, which set its density.
            val drawable2 = BitmapDrawable(resources, bitmap)
            val resultFlag = drawableResult.isSampled
            return EngineInterceptor.ExecuteResult(drawable2, resultFlag, drawableResult.dataSource, drawableResult.diskCacheKey)
        }

        transformations[index] as Transformation
        val dimensions = options.size
        // Locals are saved into fields and o is set to 1 before leaving, so a resumption restores
        // them in the state-1 branch.
        this.p = scope
        this.k = transformations
        this.l = options
        this.m = index
        this.n = count
        this.o = 1
        throw NullPointerException()
    }
}
