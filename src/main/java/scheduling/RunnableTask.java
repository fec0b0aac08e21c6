/*
 * Task that runs a wrapped Runnable, keeping the submission time and blocking flag held by Task.
 */
package scheduling;

import kotlinx.coroutines.DebugStringsKt;

public final class RunnableTask extends Task {
    public final Runnable runnable;

    public RunnableTask(Runnable runnable, long submissionTime, boolean isBlocking) {
        super(submissionTime, isBlocking);
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        this.runnable.run();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Task[");
        Runnable runnable = this.runnable;
        // Example output: Task[Job@1f3a, 500, Non-blocking], built from the runnable's simple
        // class name, its hex address, the submission time and the mode.
        StringBuilder prefix = builder.append(runnable.getClass().getSimpleName()).append('@')
                .append(DebugStringsKt.getHexAddress(runnable)).append(", ").append(this.submissionTime).append(", ");
        return prefix.append(this.isBlocking ? "Blocking" : "Non-blocking").append(']').toString();
    }
}
