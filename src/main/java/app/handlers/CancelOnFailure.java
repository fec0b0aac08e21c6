/*
 * Completion callback that acts by kind. Kind 0 just completes the held job. Any other kind logs
 * at trace level, then cancels the job with the given throwable as its cause, or completes the job
 * when the throwable is null.
 */
package app.handlers;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

public final class CancelOnFailure implements Function1 {

    public final int kind;

    public final kotlinx.coroutines.CompletableJob job;

    public CancelOnFailure(kotlinx.coroutines.JobImpl parentJob, int i) {
        this.kind = i;
        this.job = parentJob;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        switch (this.kind) {
            case 0:
                ((kotlinx.coroutines.JobImpl) this.job).complete();
                return kotlin.Unit.INSTANCE;
            default:
                org.slf4j.Logger logger = RequestLifecyclePlugin.logger;
                kotlinx.coroutines.CompletableJob job = this.job;
                if (th != null) {
                    logger.trace("Cancelling request because engine Job failed with error: " + th);
                    // The engine's throwable becomes the cause of the CancellationException, so
                    // the request job's cancellation keeps the original error.
                    CancellationException cancellation = kotlinx.coroutines.ExceptionsKt.CancellationException("Engine failed", th);
                    ((kotlinx.coroutines.Job) job).cancel(cancellation);
                } else {
                    logger.trace("Cancelling request because engine Job completed");
                    ((kotlinx.coroutines.JobImpl) job).complete();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
