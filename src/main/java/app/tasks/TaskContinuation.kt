/*
 * Bridges Play services Task completion and Retrofit Call callbacks into one cancellable coroutine
 * continuation. A finished task resumes it with its exception, cancels it, or resumes with its
 * result. A Call resumes it with the Throwable on failure, or with the whole Response on success,
 * whatever its HTTP status.
 */
package app.tasks

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl

class TaskContinuation(
    continuation: CancellableContinuationImpl<Any?>
) : OnCompleteListener<Any?>, Callback<Any?> {

    val continuation: CancellableContinuation<Any?> = continuation

    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        // The exception is checked before isCanceled, so a task with an exception always resumes
        // with a failure.
        if (exception != null) {
            continuation.resumeWith(Result.failure(exception))
            return
        }
        if (task.isCanceled) {
            // Cancellation goes through cancel(null) rather than resumeWith.
            continuation.cancel(null)
        } else {
            continuation.resumeWith(Result.success(task.result))
        }
    }

    /**
     * The same continuation also serves as the callback for a call of type Call.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // A continuation resumes only once, so each instance serves a single task or call.
        continuation.resumeWith(Result.success(response))
    }
}
