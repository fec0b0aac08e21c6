package app.handlers;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

public final class CancelOnFailure implements Function1 {

    public final int kind;

    public final p3.p_2 job;

    /**
     * The job must also support the casts used in invoke, or ClassCastException follows.
     */
    public CancelOnFailure(p3.h0_2 parentJob, int i) {
        this.kind = i;
        this.job = parentJob;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        // Kind 0 ignores the throwable; other kinds tell failure (non-null) from completion
        // (null).
        switch (this.kind) {
            case 0:
                ((p3.h0_2) this.job).e0();
                return I1.C_2.a;
            default:
                L4.b_2 logger = RequestLifecyclePlugin.logger;
                p3.p_2 job = this.job;
                if (th != null) {
                    logger.h("Cancelling request because engine Job failed with error: " + th);
                    // Keeps the engine error as the cause of the cancellation.
                    CancellationException cancellation = p3.A_2.a("Engine failed", th);
                    ((p3.n0_2) job).cancel(cancellation);
                } else {
                    logger.h("Cancelling request because engine Job completed");
                    ((p3.h0_2) job).e0();
                }
                return I1.C_2.a;
        }
    }
}
