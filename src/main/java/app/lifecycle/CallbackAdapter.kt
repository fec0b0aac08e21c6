package app.lifecycle

import app.combine.Combiner
import app.element.Element
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

// Resumes a continuation from an OkHttp callback; as a function it either
// cancels a call or combines the invoked element with a first one.
class CallbackAdapter(
    /** 0 = cancels the call when invoked, otherwise combines the invoked element */
    private val kind: Int,
    /** Call to cancel, or the Combiner */
    private val target: Any?,
    /** CancellableContinuation resumed by the callback, or the first Element */
    private val argument: Any?
) : Callback, (Any?) -> Unit {

    // ── Callback overrides ──────────────────────────────────────────────

    override fun onFailure(call: Call, e: IOException) {
        // Failures from a cancelled call are not forwarded to the continuation.
        if (!call.isCanceled()) {
            (argument as CancellableContinuation<Response>).resumeWithException(e)
        }
    }

    /**
     * The response is passed on unclosed; closing it falls to the resumed caller,
     * unless that caller was cancelled first, in which case it is closed here.
     */
    override fun onResponse(call: Call, response: Response) {
        (argument as CancellableContinuation<Response>).resume(response) { response.close() }
    }

    // ── (Any?) -> Unit invoke ──────────────────────────────────────────

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Errors from cancel are swallowed so invoking this never throws.
                try {
                    (target as Call).cancel()
                } catch (e: Throwable) {
                }
            }
            else -> {
                // The invoked value is the second element; these casts throw if kind and fields do
                // not match.
                val second = value as Element
                val combiner = target as Combiner
                val first = argument as Element
                combiner.combine(first, second)
            }
        }
    }
}
