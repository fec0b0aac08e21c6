package app.tasks

import P4.Q
import P4.c
import P4.f
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import p3.g
import p3.h

class TaskContinuation(
    continuation: h<Any?>
) : OnCompleteListener<Any?>, f {

    val continuation: g<Any?> = continuation

    override fun onComplete(task: Task<Any?>) {
        // An exception wins over the cancelled flag, so a task that failed and was cancelled
        // resumes with the failure.
        val exception = task.exception
        if (exception != null) {
            continuation.resumeWith(Result.failure(exception))
            return
        }
        if (task.isCanceled) {
            // Cancellation goes through a(null) rather than resumeWith.
            continuation.a(null)
        } else {
            continuation.resumeWith(Result.success(task.result))
        }
    }

    /**
     * The same continuation also serves as the callback for a call of type c.
     */
    override fun onFailure(call: c, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

    override fun onResponse(call: c, response: Q) {
        continuation.resumeWith(Result.success(response))
    }
}
